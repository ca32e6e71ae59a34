package androidx.compose.runtime;

// Stand-in for Compose runtime's State<T>: a value whose reads are tracked by the composition.
public interface State<T> {
    T getValue();
}
