package app.core;

import app.core.ku3;

/**
 * Read side of a value holder. getValue returns whatever is current.
 */
public interface ObservableValue extends ku3 {
    Object getValue();
}
