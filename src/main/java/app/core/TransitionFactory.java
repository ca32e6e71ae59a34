/*
 * A one-method contract that turns a vy3 request and dy2 environment into an sr0.
 */
package app.core;

public interface TransitionFactory {
    sr0 createTransition(vy3 request, dy2 environment);
}
