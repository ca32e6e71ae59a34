package app.core;

// Stand-in for Guava's AbstractFuture.TrustedFuture (renamed internal).
public class QueueSnapshot extends QueueHolder {
}
