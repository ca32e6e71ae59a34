package app.core;

/**
 * Stands in for the image loader's media type of a response (okhttp's MediaType): its text form.
 */
public final class HttpContentType {
    public final String value;

    public HttpContentType(String value) {
        this.value = value;
    }

    public String asString() {
        return this.value;
    }
}
