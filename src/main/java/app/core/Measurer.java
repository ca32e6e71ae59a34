/*
 * A single-method contract that turns layout constraints into a measure result.
 */
package app.core;

public interface Measurer {
    MeasureResult measure(Constraints constraints);
}
