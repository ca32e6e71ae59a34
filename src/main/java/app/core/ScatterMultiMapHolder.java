/*
 * Value wrapper over a ScatterTable. Equality, hash code and text all come from the wrapped map,
 * so two holders are equal exactly when their maps are.
 */
package app.core;

/**
 * ScatterMultiMapHolder
 * 包装一个映射表，按其内容比较相等
 */
public final class ScatterMultiMapHolder {
    public final ScatterTable map;

    public ScatterMultiMapHolder(ScatterTable map) {
        this.map = map;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof ScatterMultiMapHolder
                && map.equals(((ScatterMultiMapHolder) obj).map);
    }

    @Override
    public final int hashCode() {
        return map.hashCode();
    }

    @Override
    public final String toString() {
        return "MutableScatterMultiMap(map=" + map + ")";
    }
}
