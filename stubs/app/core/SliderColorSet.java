/*
 * Ten packed colour longs, the enabled and disabled colours for five slider parts, stored
 * unchecked; Sliders never applies them to its SeekBar.
 */
package app.core;

// Stand-in for Compose material3's SliderColors under the name SliderColorSet: kept, not drawn.
public final class SliderColorSet {
    public final long thumb;
    public final long activeTrack;
    public final long activeTick;
    public final long inactiveTrack;
    public final long inactiveTick;
    public final long disabledThumb;
    public final long disabledActiveTrack;
    public final long disabledActiveTick;
    public final long disabledInactiveTrack;
    public final long disabledInactiveTick;

    public SliderColorSet(long thumb, long activeTrack, long activeTick, long inactiveTrack, long inactiveTick,
            long disabledThumb, long disabledActiveTrack, long disabledActiveTick, long disabledInactiveTrack,
            long disabledInactiveTick) {
        this.thumb = thumb;
        this.activeTrack = activeTrack;
        this.activeTick = activeTick;
        this.inactiveTrack = inactiveTrack;
        this.inactiveTick = inactiveTick;
        this.disabledThumb = disabledThumb;
        this.disabledActiveTrack = disabledActiveTrack;
        this.disabledActiveTick = disabledActiveTick;
        this.disabledInactiveTrack = disabledInactiveTrack;
        this.disabledInactiveTick = disabledInactiveTick;
    }
}
