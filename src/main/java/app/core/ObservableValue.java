/*
 * A SharedFlow that also exposes its current value through getValue.
 */
package app.core;

import kotlinx.coroutines.flow.SharedFlow;

public interface ObservableValue extends SharedFlow {
    Object getValue();
}
