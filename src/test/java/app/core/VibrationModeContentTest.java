/*
 * Picker composes VibrationModeContent for the modes 0 to 3, with the selected mode read from a
 * snapshot state. Its callback writes the tapped mode back into that state. The test attaches the
 * picker to an activity and finds each cell as the parent of the TextView with its label. It then
 * checks which cells take clicks, before and after a tap.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The device screen's vibration mode picker (devices area), composed as views under Robolectric:
 * one cell per mode, and a tap on a cell selects its mode.
 */
@RunWith(RobolectricTestRunner.class)
public class VibrationModeContentTest {

    /** Holds the selected mode and shows the picker for modes 0 to 3 in a 300 dp box. */
    static final class Picker extends ComposeViewBase {
        /**
         * Starts at mode 1, so the "50%" cell is the selected one on the first composition.
         */
        final SnapshotMutableState selected = new SnapshotMutableState(1, null);
        final Marker viewModel = new Marker() {
        };

        Picker(Context context) {
            super(context);
        }

        @Override
        public void content(int changed, ComposerState composer) {
            composer.startRestartGroup(11);
            int mode = (Integer) selected.getValue();
            // The callback stores the picked mode and returns Unit.INSTANCE, as a Kotlin function
            // type needs from Java.
            VibrationModeContent picker = new VibrationModeContent(new ModeOptions(0, 3), mode, 8f, true, viewModel, value -> {
                selected.setValue(value);
                return Unit.INSTANCE;
            });
            picker.invoke(new androidx.compose.foundation.layout.c(300f), composer, 0);
            // A non-null scope gets a RestartLambda as its updateScope, which lets this group run
            // again after selected changes. Without it, the tap would not change which cells are
            // tappable.
            RestartScope scope = composer.endRestartGroup();
            if (scope != null) {
                scope.updateScope = new RestartLambda(changed, 10, this);
            }
        }
    }

    /**
     * Searches depth first and returns the first TextView whose whole text equals the label, or
     * null. Visibility is not checked.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View cellOf(Picker picker, String label) {
        TextView text = findText(picker, label);
        assertNotNull(label, text);
        // The cell is taken to be the label's direct parent, which is where the click listener is
        // expected.
        return (View) text.getParent();
    }

    @Test
    public void tappingACellSelectsItsModeAndOnlyOtherCellsStayTappable() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Picker picker = new Picker(activity);
        activity.setContentView(picker);
        shadowOf(Looper.getMainLooper()).idle();

        // Mode 1 shows "50%" and is selected, so its cell takes no tap; mode 2 shows "100%".
        View half = cellOf(picker, "50%");
        View full = cellOf(picker, "100%");
        assertFalse(half.hasOnClickListeners());
        assertTrue(full.hasOnClickListeners());

        full.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The state holds a boxed Integer, so assertEquals compares it with the boxed 2 as
        // objects.
        assertEquals(2, picker.selected.getValue());
        assertFalse(cellOf(picker, "100%").hasOnClickListeners());
        assertTrue(cellOf(picker, "50%").hasOnClickListeners());
    }
}
