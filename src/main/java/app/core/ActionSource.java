/*
 * Declares how an ActionTask is built from an ActionInput and a long, with prepare doing nothing
 * unless overridden.
 */
package app.core;

public interface ActionSource {
    ActionTask createTask(ActionInput input, long value);

    default void prepare() {
    }
}
