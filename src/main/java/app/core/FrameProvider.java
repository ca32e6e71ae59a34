/*
 * A lifecycle owner that also exposes its current FrameData.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

public interface FrameProvider extends LifecycleOwner {
    FrameData getFrame();
}
