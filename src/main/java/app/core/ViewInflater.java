/*
 * Creates views by class name through reflection, caching each resolved two-argument constructor
 * in a static map keyed by name.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.lang.reflect.Constructor;

public final class ViewInflater {
    public static final int[] ON_CLICK_ATTRS = {android.R.attr.onClick};
    public static final Class[] CONSTRUCTOR_SIGNATURE = {Context.class, AttributeSet.class};
    /**
     * Package prefixes ending in a dot, the form createView expects for prefix, so that
     * concatenating the prefix and name yields a full class name.
     */
    public static final String[] WIDGET_PACKAGES = {"android.widget.", "android.view.", "android.webkit."};
    public static final SimpleMap CONSTRUCTOR_CACHE = new SimpleMap(0);
    public final Object[] constructorArgs = new Object[2];

    /**
     * Joins prefix and name, e.g. "android.widget." and "Button" give android.widget.Button, loads
     * that class without initializing it, and requires a View subclass with a (Context,
     * AttributeSet) constructor. The cache key is the bare name, so a later call with the same
     * name reuses that constructor whatever prefix it passes. Any failure, such as a missing class
     * or a non-View class, returns null.
     */
    public final View createView(Context context, String name, String prefix) {
        SimpleMap cache = CONSTRUCTOR_CACHE;
        Constructor constructor = (Constructor) cache.get(name);
        try {
            if (constructor == null) {
                String className;
                if (prefix != null) {
                    className = prefix.concat(name);
                } else {
                    className = name;
                }
                constructor = Class.forName(className, false, context.getClassLoader()).asSubclass(View.class).getConstructor(CONSTRUCTOR_SIGNATURE);
                cache.put(name, constructor);
            }
            constructor.setAccessible(true);
            this.constructorArgs[0] = context;
            return (View) constructor.newInstance(this.constructorArgs);
        } catch (Exception e) {
            return null;
        }
    }
}
