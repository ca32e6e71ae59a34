/*
 * Read-write access to a single ResourceState through a getter and setter pair.
 */
package app.core;

public interface ResourceStateHolder {

    ResourceState getState();

    void setState(ResourceState state);
}
