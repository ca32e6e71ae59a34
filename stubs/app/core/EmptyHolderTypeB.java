package app.core;

// Stand-in for a second library empty marker object the helpers keep as a shared constant.
public final class EmptyHolderTypeB {
}
