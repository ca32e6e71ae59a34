package app.core;

// Stand-in for Play services' OnFailureListener (renamed).
public interface FailureListener {
    void onFailure(Exception e);
}
