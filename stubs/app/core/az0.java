package app.core;

/**
 * Stands in for Play services' OnCompleteListener (obfuscated): told when a task completes.
 */
public interface az0 {
    void H(TaskSource task);
}
