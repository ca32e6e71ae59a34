/*
 * Starts with an empty buffer and position 0, unlike kotlinx's builder, which begins from a given
 * array with position set to its size.
 */
package app.core;

import java.util.Arrays;

// Stand-in for kotlinx serialization's FloatArrayBuilder (its buffer is reached directly).
public final class FloatArrayBuilder extends PrimitiveBuilder {
    public float[] buffer = new float[0];
    public int position;

    @Override
    public int length() {
        return position;
    }

    @Override
    public void ensureCapacity(int requiredCapacity) {
        if (buffer.length < requiredCapacity) {
            buffer = Arrays.copyOf(buffer, Math.max(requiredCapacity, buffer.length * 2));
        }
    }

    @Override
    public Object build() {
        return Arrays.copyOf(buffer, position);
    }
}
