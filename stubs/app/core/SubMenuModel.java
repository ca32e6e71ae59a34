package app.core;

// Stand-in for appcompat's SubMenuBuilder (renamed internal): a menu opened from an item.
public class SubMenuModel extends MenuPresenter2 {
}
