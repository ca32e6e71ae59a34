/*
 * Adds nothing to BaseCallback; it only gives implementers this extra type.
 */
package app.core;

public interface CallbackSink extends BaseCallback {

}
