/*
 * Set view over an ObjectMap that exposes either its entries (kind 0) or its keys (any other
 * kind). Size, membership, clearing and removal all go straight to the backing map, so changes
 * through the view appear in the map and the reverse. Adding is unsupported in both kinds, and the
 * entry and key views use different iterator types.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;
import kotlin.collections.AbstractMutableSet;

public final class MapView extends AbstractMutableSet {

    // 0: entry view of the map, otherwise: key view.
    public final int kind;
    public final ObjectMap map;

    public MapView(int i, ObjectMap objectMap) {
        super();
        this.kind = i;
        this.map = objectMap;
    }

    @Override
    public final int getSize() {
        switch (kind) {
            case 0:
                return map.size;
            default:
                return map.size;
        }
    }

    @Override
    public final boolean add(Object obj) {
        // A view can never insert into the map; both kinds throw UnsupportedOperationException.
        switch (kind) {
            case 0:
                Map.Entry entry = (Map.Entry) obj;
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();

        }
    }

    @Override
    public final void clear() {
        // Clearing either view empties the backing map itself.
        switch (kind) {
            case 0:
                map.clear();
                break;
            default:
                map.clear();
        }
    }

    @Override
    public final boolean contains(Object obj) {
        switch (kind) {
            case 0:
                // A non-null mapped value is compared to the entry's value with equals. A null
                // lookup counts only when the entry's value is null and the key is present. For a
                // map {k=null}, (k, null) is contained and (j, null) is not.
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    Object key = entry.getKey();
                    ObjectMap objectMap = map;
                    Object obj2 = objectMap.get(key);
                    if (obj2 != null) {
                        return obj2.equals(entry.getValue());
                    }
                    if (entry.getValue() == null && objectMap.containsKey(entry.getKey())) {
                        return true;
                    }
                }
                return false;
            default:
                return map.containsKey(obj);
        }
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                ObjectMap objectMap = map;
                return new EntryIterator(objectMap);
            default:
                // Key iteration uses a MultiHashIterator that is given eight fresh LockerImpl(1)
                // instances for each iterator created.
                Locker[] lockerArr = new Locker[8];
                for (int i = 0; i < 8; i++) {
                    lockerArr[i] = new LockerImpl(1);
                }
                ObjectMap objectMap2 = map;
                return new MultiHashIterator(objectMap2, lockerArr);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        switch (kind) {
            case 0:
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    // The two-argument remove is used, so an entry is removed only when its key
                    // currently maps to that value.
                    return map.remove(entry.getKey(), entry.getValue());
                }
                return false;
            default:
                ObjectMap objectMap = map;
                // The containsKey check lets the result report whether a key was removed without
                // depending on what remove returns.
                if (objectMap.containsKey(obj)) {
                    objectMap.remove(obj);
                    return true;
                }
                return false;
        }
    }
}
