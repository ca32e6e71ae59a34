package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

// Stand-in for Compose material3's DraggableAnchors of a sheet: the values the sheet can rest at,
// mapped to their offsets (map, also read as positions). The stand-in's sheet is a dialog that
// lays nothing out, so every offset is 0.
public final class SheetAnchors {
    public final Map<SheetValue, Float> map = new LinkedHashMap<>();

    public SheetAnchors(SheetValue... values) {
        for (SheetValue value : values) {
            map.put(value, 0f);
        }
    }

    public Map<SheetValue, Float> getPositions() {
        return map;
    }
}
