package app.core;

import android.widget.SeekBar;
import kotlin.jvm.functions.Function1;

// Stand-in for Compose material3's Slider under the name Sliders: a SeekBar in an AndroidView node
// over the value range (whole steps), handing each move by the user to onValueChange.
public final class Sliders {
    public static void slider(float value, Function1<Object, ?> onValueChange, Object modifier, boolean enabled,
            Object onValueChangeFinished, Object colors, Object interactionSource, Object thumb, Object track,
            FloatRange valueRange, ComposerState composer, int changed, int defaults) {
        FloatRange range = valueRange != null ? valueRange : new FloatRange(0f, 1f);
        // Bit 3 of defaults: enabled was left out (true).
        boolean isEnabled = (defaults & 8) != 0 || enabled;
        ViewNode node = ViewNodes.androidView(composer, (Function1<Object, Object>) context -> {
            SeekBar bar = new SeekBar((android.content.Context) context);
            bar.setMax(Math.round(range.endInclusive - range.start));
            bar.setProgress(Math.round(value - range.start));
            bar.setTag(onValueChange);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                @SuppressWarnings("unchecked")
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        ((Function1<Object, ?>) seekBar.getTag()).invoke(range.start + progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            return bar;
        }, modifier);
        SeekBar bar = (SeekBar) node.view();
        if (bar != null) {
            // The latest callback and value, as a recomposition hands them.
            bar.setTag(onValueChange);
            bar.setProgress(Math.round(value - range.start));
            bar.setEnabled(isEnabled);
        }
    }

    private Sliders() {
    }
}
