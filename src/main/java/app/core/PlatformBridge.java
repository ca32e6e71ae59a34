/*
 * Chooses a platform delegate for each bridge and keeps one shared bridge built with factory 23.
 */
package app.core;

public final class PlatformBridge {
    public static final PlatformBridge instance;

    public final PlatformDelegate delegate;

    static {
        // Seven bridges are built in this order, each running the delegate choice in the
        // constructor.
        new PlatformBridge(new DelegateFactory(18));
        new PlatformBridge(new DelegateFactory(22));
        new PlatformBridge(new DelegateFactory(24));
        instance = new PlatformBridge(new DelegateFactory(23));
        new PlatformBridge(new DelegateFactory(19));
        new PlatformBridge(new DelegateFactory(21));
        new PlatformBridge(new DelegateFactory(20));
    }

    public PlatformBridge(DelegateFactory factory) {
        // The runtime flag is checked before the vendor; an Android runtime matches the
        // java.vendor string, and any other JVM gets JvmDelegate.
        if (RuntimeFlags.active.get()) {
            this.delegate = new SampleQueue(15, factory);
        } else if ("The Android Project".equals(System.getProperty("java.vendor"))) {
            this.delegate = new SignalHolder(14, factory);
        } else {
            this.delegate = new JvmDelegate(16, factory);
        }
    }
}
