package app.core;

import android.view.ViewGroup;

// Stand-in for Compose material's AndroidRippleIndicationInstance under the name
// BorderIndicationNode: bounded, radius, colour and alpha states, and the view group ripples
// would be drawn in. The stand-in draws no ripple: it keeps the latest interaction its effect
// hands it (BorderEffect).
public final class BorderIndicationNode implements IndicationHandle {
    public final boolean enabled;
    public final float borderWidth;
    public final MutableStateValue color;
    public final MutableStateValue alpha;
    public final ViewGroup owner;
    public volatile Object interaction;

    public BorderIndicationNode(boolean enabled, float borderWidth, MutableStateValue color, MutableStateValue alpha,
            ViewGroup owner) {
        this.enabled = enabled;
        this.borderWidth = borderWidth;
        this.color = color;
        this.alpha = alpha;
        this.owner = owner;
    }

    /** An interaction from the source (a press adds a ripple, a release or cancel ends it). */
    public void handle(Object interaction) {
        this.interaction = interaction;
    }
}
