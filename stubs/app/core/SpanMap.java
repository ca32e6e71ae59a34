package app.core;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Compose foundation's MutableIntervalList under the name SpanMap: intervals of
// consecutive item indices, each with its value; add appends an interval of size items.
public final class SpanMap {
    /** One interval: its first index, its size and its value. */
    public static final class Interval {
        public final int startIndex;
        public final int size;
        public final Object value;

        Interval(int startIndex, int size, Object value) {
            this.startIndex = startIndex;
            this.size = size;
            this.value = value;
        }
    }

    private final List<Interval> intervals = new ArrayList<>();
    private int size;

    // The code also names OkHttp's StatusLine SpanMap (made with kind 13): a response's protocol,
    // code and reason phrase.
    public int code;
    public HttpProtocol protocol;
    public String message;

    public SpanMap() {
    }

    public SpanMap(int code, int kind, HttpProtocol protocol, String message) {
        this.code = code;
        this.protocol = protocol;
        this.message = message;
    }

    public void add(int count, Object value) {
        if (count < 0) {
            throw new IllegalArgumentException("size should be >=0, but was " + count);
        }
        if (count == 0) {
            return;
        }
        intervals.add(new Interval(size, count, value));
        size += count;
    }

    public int getSize() {
        return size;
    }

    /** The interval holding index. */
    public Interval get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index " + index + ", size " + size);
        }
        int lo = 0;
        int hi = intervals.size() - 1;
        while (lo < hi) {
            int mid = (lo + hi + 1) >>> 1;
            if (intervals.get(mid).startIndex <= index) {
                lo = mid;
            } else {
                hi = mid - 1;
            }
        }
        return intervals.get(lo);
    }
}
