package app.core;

import androidx.lifecycle.Observer;

// Stand-in for a renamed library observer interface: an Observer whose values arrive at accept.
public interface ResultConsumer extends Observer<Object> {
    void accept(Object value);

    @Override
    default void onChanged(Object value) {
        accept(value);
    }
}
