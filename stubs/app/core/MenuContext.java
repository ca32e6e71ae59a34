package app.core;

// Stand-in for appcompat's MenuItemWrapperICS context holder (renamed internal).
public class MenuContext {
}
