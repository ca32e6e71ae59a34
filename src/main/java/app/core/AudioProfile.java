/*
 * Describes which audio channel layouts a format supports, either as a bare maximum channel count
 * or as an unmodifiable set of channel masks from which the maximum is derived. DEFAULT is chosen
 * once at class load: SDK 33 and above gets a mask set built from PlatformInfo, and older SDKs get
 * a plain count of 10. Equality and hashing cover format, count and masks together.
 */
package app.core;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

public final class AudioProfile {

    /**
     * Set in the static block, so which constructor built it depends on PlatformInfo.sdkInt at
     * class load.
     */
    public static final AudioProfile DEFAULT;

    public final int format;

    public final int maxChannelCount;

    /**
     * Null when built from a count. Otherwise an unmodifiable insertion-ordered copy, so later
     * changes to the caller's set are not seen.
     */
    public final Set channelMasks;

    static {
        AudioProfile audioProfile;
        if (PlatformInfo.sdkInt >= 33) {
            LinkedHashSet setBuilder = new LinkedHashSet(4);
            // Adds PlatformInfo.channelMaskForCount(i) for each i from 1 to 10. The LinkedHashSet
            // drops any value that repeats.
            for (int i = 1; i <= 10; i++) {
                setBuilder.add(PlatformInfo.channelMaskForCount(i));
            }
            audioProfile = new AudioProfile(2, setBuilder);
        } else {
            audioProfile = new AudioProfile(2, 10);
        }
        DEFAULT = audioProfile;
    }

    public AudioProfile(int format, int maxChannelCount) {
        this.format = format;
        this.maxChannelCount = maxChannelCount;
        this.channelMasks = null;
    }

    public AudioProfile(int format, Set set) {
        this.format = format;
        Set masks = Collections.unmodifiableSet(new LinkedHashSet(set));
        this.channelMasks = masks;
        // The count is the largest number of set bits in any mask. For example, masks with 2 and 6
        // bits give 6, and an empty set gives 0.
        int max = 0;
        Iterator it = masks.iterator();
        while (it.hasNext()) {
            max = Math.max(max, Integer.bitCount(((Integer) it.next()).intValue()));
        }
        this.maxChannelCount = max;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean areEqual;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioProfile)) {
            return false;
        }
        AudioProfile audioProfile = (AudioProfile) obj;
        if (this.format == audioProfile.format && this.maxChannelCount == audioProfile.maxChannelCount) {
            Set masks = this.channelMasks;
            Set otherMasks = audioProfile.channelMasks;
            int sdkInt = PlatformInfo.sdkInt;
            if (Objects.equals(masks, otherMasks)) {
                areEqual = true;
                return areEqual;
            }
        }
        areEqual = false;
        return areEqual;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combination, with a null mask set contributing 0.
        int hash = ((this.format * 31) + this.maxChannelCount) * 31;
        Set masks = this.channelMasks;
        return hash + (masks == null ? 0 : masks.hashCode());
    }

    @Override
    public final String toString() {
        return "AudioProfile[format=" + this.format + ", maxChannelCount=" + this.maxChannelCount + ", channelMasks=" + this.channelMasks + "]";
    }
}
