/*
 * Starts empty; the library's builder starts holding a given array.
 */
package app.core;

import java.util.Arrays;

// Stand-in for kotlinx serialization's DoubleArrayBuilder (its buffer is reached directly).
public final class DoubleArrayBuilder extends PrimitiveBuilder {
    public double[] data = new double[0];
    public int size;

    @Override
    public int length() {
        return size;
    }

    @Override
    public void ensureCapacity(int requiredCapacity) {
        if (data.length < requiredCapacity) {
            data = Arrays.copyOf(data, Math.max(requiredCapacity, data.length * 2));
        }
    }

    public void grow(int requiredCapacity) {
        ensureCapacity(requiredCapacity);
    }

    @Override
    public Object build() {
        return Arrays.copyOf(data, size);
    }
}
