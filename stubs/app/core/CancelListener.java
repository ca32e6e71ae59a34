package app.core;

// Stand-in for Play services' OnCanceledListener (renamed).
public interface CancelListener {
    void onCanceled();
}
