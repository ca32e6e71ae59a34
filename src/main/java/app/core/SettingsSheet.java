package app.core;

import android.content.Context;
import android.widget.SeekBar;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * The player's controls sheet (SettingsPanel), shown with the controls over the whole panel: at the
 * top the title, the position and duration, and whether the player is locked (no pass for the
 * video); at the bottom a seek bar (drag start and moves give a target in seconds, letting go
 * seeks), the play, back, forward and hide buttons, record (stop saves the funscript) and export,
 * the stroke indicator switch, the settings button and close. While settingsOpen, the settings
 * panel shows as a sheet: open a file (a funscript or a video), AI strokes, reload and its close
 * (onCloseSettings, as is dismissing it). The script actions need the sheet enabled. items are
 * the loaded script's names, listed under the script row.
 */
public final class SettingsSheet {
    static final int SEEK_STEPS = 1000;

    private SettingsSheet() {
    }

    public static void content(boolean shown, String title, double position, double duration, boolean playing, boolean muted,
            boolean locked, double buffered, Function0 onClose, Function0 onPlayPause, Function1 onSeekStart, Function1 onSeekMove,
            Function0 onSeekEnd, Object modifier, boolean indicatorOn, Function0 onBack, Function0 onForward, Function0 onIndicatorOff,
            Function0 onHide, float progress, boolean enabled, boolean recording, boolean aiOn, boolean saved, Function0 onRecord,
            Function0 onLoadScript, Function0 onAi, Function0 onExport, Function0 onCloseSettings, Function0 onReload, List items,
            boolean strokesShown, boolean settingsOpen, Function0 onStrokeIndicator, Function0 onSettings, ComposerState composer, int changed) {
        composer.startReplaceGroup(-1207);
        if (shown) {
            ViewNodes.layout(composer, AxisPolicy.column(LayoutArrangements.arrangementSpaceBetween, null),
                    ModifierList.with(modifier, androidx.compose.foundation.layout.d.c), (c, flags) -> {
                ViewNodes.layout(c, AxisPolicy.column(null, null), null, (top, f) -> {
                    MaterialViews.text(title, null, top);
                    MaterialViews.text(RatioContent.formatTime(position) + " / " + RatioContent.formatTime(duration), null, top);
                    if (locked) {
                        MaterialViews.text("Locked: a pass is needed to play this video", null, top);
                    }
                    return Unit.INSTANCE;
                });
                ViewNodes.layout(c, AxisPolicy.column(null, null), null, (bottom, f) -> {
                    androidx.compose.ui.viewinterop.a_2.b(SettingsSheet::seekBar, androidx.compose.foundation.layout.d.c(null, 1f), view -> {
                        bindSeekBar((SeekBar) view, progress, duration, onSeekStart, onSeekMove, onSeekEnd);
                        return Unit.INSTANCE;
                    }, bottom, 0, 0);
                    ViewNodes.layout(bottom, AxisPolicy.row(null, null), null, (row, r) -> {
                        button("Back", onBack, true, row);
                        button(playing ? "Pause" : "Play", onPlayPause, true, row);
                        button("Forward", onForward, true, row);
                        button("Hide", onHide, true, row);
                        if (indicatorOn) {
                            button("Hide level", onIndicatorOff, true, row);
                        }
                        return Unit.INSTANCE;
                    });
                    ViewNodes.layout(bottom, AxisPolicy.row(null, null), null, (row, r) -> {
                        button(recording ? "Stop recording" : "Record", onRecord, enabled, row);
                        button("Export", onExport, enabled && saved, row);
                        return Unit.INSTANCE;
                    });
                    if (items != null) {
                        for (Object item : items) {
                            MaterialViews.text(String.valueOf(item), null, bottom);
                        }
                    }
                    ViewNodes.layout(bottom, AxisPolicy.row(null, null), null, (row, r) -> {
                        button(strokesShown ? "Hide stroke indicator" : "Show stroke indicator", onStrokeIndicator, true, row);
                        button("Settings", onSettings, true, row);
                        button("Close", onClose, true, row);
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            });
        }
        if (settingsOpen) {
            ViewNodes.dialog(composer, onCloseSettings, (panel, f) -> {
                MaterialViews.text("Player settings", null, panel);
                button("Open file", onLoadScript, enabled && !recording, panel);
                button(aiOn ? "AI strokes off" : "AI strokes", onAi, enabled, panel);
                button("Reload", onReload, true, panel);
                button("Close settings", onCloseSettings, true, panel);
                return Unit.INSTANCE;
            });
        }
        composer.endReplaceGroup();
    }

    static void button(String label, Function0 onClick, boolean enabled, ComposerState composer) {
        composer.startReplaceGroup(label.hashCode());
        Function3 content = (scope, c, changed) -> {
            MaterialViews.text(label, null, (ComposerState) c);
            return Unit.INSTANCE;
        };
        MaterialViews.button(onClick, null, enabled, content, composer);
        composer.endReplaceGroup();
    }

    static SeekBar seekBar(Object context) {
        SeekBar bar = new SeekBar((Context) context);
        bar.setContentDescription("Seek");
        bar.setMax(SEEK_STEPS);
        return bar;
    }

    /** The bar shows progress (none when below 0); a drag reports its target as a share of the duration. */
    static void bindSeekBar(SeekBar bar, float progress, double duration, Function1 onSeekStart, Function1 onSeekMove, Function0 onSeekEnd) {
        bar.setOnSeekBarChangeListener(null);
        bar.setProgress(progress < 0f ? 0 : Math.round(progress * SEEK_STEPS));
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                onSeekStart.invoke(duration * seekBar.getProgress() / SEEK_STEPS);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                if (fromUser) {
                    onSeekMove.invoke(duration * value / SEEK_STEPS);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                onSeekEnd.invoke();
            }
        });
    }
}
