package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The controls sheet's record button (SettingsPanel): it starts recording strokes into the
 * session under the video's title, or stops it, which saves them as a funscript under the app's
 * Funscripts folder (RecordingManager.stopRecording). recording tells the sheet whether it records;
 * saved whether a recording has been saved that can be exported.
 */
public final class RecordingAction implements Function0 {
    public final RecordingManager session;
    public final MutableStateValue recording;
    public final MutableStateValue saved;
    public final StateValue title;
    public final int kind;

    public RecordingAction(RecordingManager session, MutableStateValue recording, MutableStateValue saved, StateValue title, int kind) {
        this.session = session;
        this.recording = recording;
        this.saved = saved;
        this.title = title;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        RecordingManager session = this.session;
        if (session.recording) {
            session.stopRecording();
            this.recording.setValue(Boolean.FALSE);
            this.saved.setValue(session.scriptName != null);
        } else {
            Object name = this.title.getValue();
            session.title = name != null ? name.toString() : "";
            session.actions.clear();
            session.unfilteredActions.clear();
            session.recording = true;
            this.recording.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
