package app.core;

/**
 * What the auth state means for a pending room access check (SuspendTask 8): leave it as it is,
 * ask it again because the session no longer fits it, or ask it again because the identity it
 * waited for is now signed in.
 */
public enum SessionAction {
    KEEP,
    INVALIDATE,
    COMPLETE
}
