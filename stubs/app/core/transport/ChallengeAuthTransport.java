package app.core.transport;

// Stand-in for datatransport's Uploader under the name DeferredTask gives it: it holds the work
// scheduler (uploader) through which a failed upload is scheduled again.
public final class ChallengeAuthTransport {
    public final BrightnessControl uploader;

    public ChallengeAuthTransport(BrightnessControl uploader) {
        this.uploader = uploader;
    }
}
