package app.core;

/**
 * Stands in for Play services' RemoteCall (obfuscated): the call made on a connected client, with
 * the task source it completes.
 */
public interface oc1 {
    void accept(Object client, Object source);
}
