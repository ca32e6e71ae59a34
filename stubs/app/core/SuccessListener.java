package app.core;

// Stand-in for Play services' OnSuccessListener (renamed).
public interface SuccessListener {
    void onSuccess(Object result);
}
