package app.core;

// Stand-in for appcompat's auto-size text strategy (renamed internal); the helper only creates it.
public class AutoSizeStrategy {
}
