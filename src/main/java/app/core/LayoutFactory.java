/*
 * Builds an Android StaticLayout from one StaticLayoutParams value.
 */
package app.core;

import android.text.StaticLayout;

public interface LayoutFactory {
    StaticLayout createLayout(StaticLayoutParams params);
}
