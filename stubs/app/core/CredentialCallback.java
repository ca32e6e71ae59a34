package app.core;

import android.os.Binder;

/**
 * Stands in for Play services' identity-credentials callback binder that completes the task
 * source with the remote side's answer.
 */
public class CredentialCallback extends Binder {
    public final TaskSource taskSource;

    public CredentialCallback(TaskSource taskSource) {
        this.taskSource = taskSource;
    }
}
