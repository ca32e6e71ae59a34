package app.core;

/**
 * Stands in for Play services' client base (obfuscated BaseGmsClient): q gives the connected
 * service's interface. No Play services are bound here, so a client has a service only when one
 * is handed to it.
 */
public class cv4 {
    public Object service;

    public cv4(Object service) {
        this.service = service;
    }

    public Object q() {
        if (this.service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return this.service;
    }
}
