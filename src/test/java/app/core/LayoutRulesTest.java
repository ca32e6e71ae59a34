/*
 * Checks layout rules of the compose area: HorizontalBias arithmetic, RoundRect's printed form and
 * height, and that LayoutWeights.weight() turns into a LinearLayout weight. The last test composes
 * WeightedRow in a real activity and reads the Android views it produced, so the weight is checked
 * on the built view tree rather than on the modifier.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Layout rules of the compose area that the screens' rows and shapes rest on. */
@RunWith(RobolectricTestRunner.class)
public class LayoutRulesTest {

    @Test
    public void horizontalBiasPlacesWithinTheFreeSpaceRoundingHalvesUp() {
        // A child of 100 in 300: start, center and end.
        assertEquals(0, new HorizontalBias(-1f).align(100, 300, null));
        // The free space is 300 − 100 = 200, scaled by (1 + bias) / 2: a bias of -1 gives 0, 0
        // gives 100 and 1 gives 200.
        assertEquals(100, new HorizontalBias(0f).align(100, 300, null));
        assertEquals(200, new HorizontalBias(1f).align(100, 300, null));
        // Half a pixel of offset rounds up.
        assertEquals(1, new HorizontalBias(0f).align(100, 101, null));
    }

    @Test
    public void roundRectPrintsOneRadiusWhenAllCornersMatch() {
        // cornerRadius packs the x and y radii into one long; with both equal to 4, toString
        // prints a single radius.
        long r = GeometryFactory.cornerRadius(4f, 4f);
        assertEquals("RoundRect(rect=0.0, 0.0, 10.0, 20.0, radius=4.0)", new RoundRect(0f, 0f, 10f, 20f, r, r, r, r).toString());
        // With x = 4 and y = 2 the radii differ, so both are printed.
        long e = GeometryFactory.cornerRadius(4f, 2f);
        assertEquals("RoundRect(rect=0.0, 0.0, 10.0, 20.0, x=4.0, y=2.0)", new RoundRect(0f, 0f, 10f, 20f, e, e, e, e).toString());
        // The height is bottom minus top: 20 − 0.
        assertEquals(20f, new RoundRect(0f, 0f, 10f, 20f, r, r, r, r).getHeight(), 0f);
    }

    /** A row of a fixed cell and a cell weighted with LayoutWeights.weight(). */
    static final class WeightedRow extends ComposeViewBase {
        WeightedRow(Context context) {
            super(context);
        }

        @Override
        public void content(int changed, ComposerState composer) {
            // One row with two text nodes, of which only the second carries the weight modifier.
            ViewNodes.layout(composer, AxisPolicy.row(null, null), null, (c, ch) -> {
                ViewNodes.text(c, "fixed", null);
                ViewNodes.text(c, "weighted", LayoutWeights.weight());
                // The lambda implements a Kotlin function type from Java, so it must return
                // Unit.INSTANCE.
                return kotlin.Unit.INSTANCE;
            });
        }
    }

    @Test
    public void weightFillsTheRestOfARow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WeightedRow host = new WeightedRow(activity);
        activity.setContentView(host);
        // Running the main looper lets composition and layout finish before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The host's first child is the row, built as a LinearLayout.
        LinearLayout row = (LinearLayout) host.getChildAt(0);
        LinearLayout.LayoutParams fixed = (LinearLayout.LayoutParams) row.getChildAt(0).getLayoutParams();
        LinearLayout.LayoutParams weighted = (LinearLayout.LayoutParams) row.getChildAt(1).getLayoutParams();
        // The fixed cell keeps weight 0, while the weighted cell gets 1 and so takes the rest of
        // the row.
        assertEquals(0f, fixed.weight, 0f);
        assertEquals(1f, weighted.weight, 0f);
    }
}
