package app.core;

// Stand-in for Compose runtime's MutableState under the obfuscated name wq2; see MutableState.
public interface wq2 extends MutableState {
}
