package app.core;

// Stand-in for appcompat's AppCompatDelegateImpl.ActionModeCallbackWrapper (renamed internal): the
// app's callback (delegate), asked to prepare a mode's menu and told when the mode ends.
public class ActionModeCallbackWrapper {
    public final ActionItemCallback delegate;
    public ActionModeBase finishedMode;

    public ActionModeCallbackWrapper(ActionItemCallback delegate) {
        this.delegate = delegate;
    }

    public void finishMode(ActionModeBase mode) {
        this.finishedMode = mode;
    }

    public boolean prepareMode(ActionModeBase mode, MenuPresenter2 menu) {
        return false;
    }
}
