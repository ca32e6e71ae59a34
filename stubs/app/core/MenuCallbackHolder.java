package app.core;

// Stand-in for the visibility callback appcompat's menu items give their action provider
// (renamed internal): it keeps the item (a MenuPresenterHolder).
public class MenuCallbackHolder {
    public final Object presenterHolder;

    public MenuCallbackHolder(Object presenterHolder) {
        this.presenterHolder = presenterHolder;
    }
}
