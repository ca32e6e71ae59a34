/*
 * Builds one shared registry at class load that maps three classes, this one included, to fixed
 * values. Two HashMaps are filled and passed as copies to the ya3 instance, together with a mode
 * value.
 */
package app.core;

import app.core.aw4;
import app.core.vm2;
import app.core.wm2;
import app.core.ya3;
import app.core.yv4;
import app.core.yx4;
import app.core.zw4;

import java.util.HashMap;

public abstract class TypeAdapterRegistry {
    public static final ya3 registry;

    static {
        HashMap hashMap = new HashMap();
        HashMap hashMap2 = new HashMap();
        aw4 mode = aw4.c;
        hashMap.put(TypeAdapterRegistry.class, yx4.a_3);
        // Each class put into the first map is removed from the second map, which stays empty
        // here.
        hashMap2.remove(TypeAdapterRegistry.class);
        hashMap.put(wm2.class, zw4.a_3);
        hashMap2.remove(wm2.class);
        hashMap.put(vm2.class, yv4.a_3);
        hashMap2.remove(vm2.class);
        // Both maps are handed over as fresh copies, so the local maps cannot change the registry
        // afterwards.
        registry = new ya3(new HashMap(hashMap), new HashMap(hashMap2), mode);
    }
}
