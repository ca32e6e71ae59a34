/*
 * Holds a tag and an index; the static keys are the base-36 strings "0" and "1", computed once
 * when the class loads.
 */
package app.core;

public final class TaggedValue {
    public static final String FIELD_TAG;
    public static final String FIELD_INDEX;
    public final String tag;
    public final int index;

    static {
        int platformFlags = PlatformInfo.flags;
        FIELD_TAG = Integer.toString(0, 36);
        FIELD_INDEX = Integer.toString(1, 36);
    }

    public TaggedValue(String tag, int index) {
        this.tag = tag;
        this.index = index;
    }
}
