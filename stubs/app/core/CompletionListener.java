package app.core;

// Stand-in for Play services' OnCompleteListener (renamed).
public interface CompletionListener {
    void onComplete(TaskSource task);
}
