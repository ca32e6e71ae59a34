package app.core;

// Stand-in for the ViewModelStoreOwner whose saved-state handles are kept, under the name
// HandlesSource (the real interface, extended).
public interface HandlesSource extends androidx.lifecycle.ViewModelStoreOwner {
}
