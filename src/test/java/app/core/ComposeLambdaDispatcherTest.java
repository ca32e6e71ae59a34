/*
 * Composes dispatcher-backed button contents inside two test compose views and inspects the views
 * they produce. DialogButtons keeps an open flag in snapshot state. While the flag is true it
 * emits confirm and cancel buttons, whose contents come from dispatcher cases 6 and 3. Tapping
 * cancel clears the flag, so the next composition emits an empty group. DeleteButton calls
 * dispatcher case 11 directly and is composed twice to show that the icon it builds is stored in
 * IconCache and reused.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The dialog button contents of ComposeLambdaDispatcher, composed as the screens use them (inside
 * a button), shown as views under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class ComposeLambdaDispatcherTest {

    /** A compose view whose content is a confirm/cancel pair until cancel is tapped. */
    static final class DialogButtons extends ComposeViewBase {
        /**
         * content() reads this value, so the cancel click writing false is what leads the view to
         * recompose without buttons.
         */
        final SnapshotMutableState open = new SnapshotMutableState(true, null);
        final ComposableBlock confirm = new ComposableBlock(101, new ComposeLambdaDispatcher(6), false);
        final ComposableBlock cancel = new ComposableBlock(102, new ComposeLambdaDispatcher(3), false);
        /**
         * Counts confirm taps; only the confirm click lambda changes it.
         */
        int confirmed;

        DialogButtons(Context context) {
            super(context);
        }

        @Override
        public void content(int changed, ComposerState composer) {
            composer.startRestartGroup(100);
            if ((Boolean) open.getValue()) {
                // The two branches open groups with different keys (1 and 2), so the composer can
                // tell them apart when the flag flips.
                composer.startReplaceGroup(1);
                MaterialViews.button(() -> {
                    confirmed++;
                    return Unit.INSTANCE;
                }, null, true, confirm, composer);
                MaterialViews.button(() -> {
                    open.setValue(false);
                    return Unit.INSTANCE;
                }, null, true, cancel, composer);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(2);
                composer.endReplaceGroup();
            }
            // When a scope comes back, a RestartLambda carrying changed and this view is stored as
            // its updateScope, giving the scope a way to run this content again.
            RestartScope scope = composer.endRestartGroup();
            if (scope != null) {
                scope.updateScope = new RestartLambda(changed, 10, this);
            }
        }
    }

    /** The delete-account button content, composed twice. */
    static final class DeleteButton extends ComposeViewBase {
        DeleteButton(Context context) {
            super(context);
        }

        @Override
        public void content(int changed, ComposerState composer) {
            // Nothing else is emitted, so this view's children are exactly what case 11 produces,
            // which the test counts.
            new ComposeLambdaDispatcher(11).invoke(LayoutWeights.INSTANCE, composer, 0);
        }
    }

    /**
     * Collects TextViews depth-first in child order and does not look inside a TextView it has
     * already added.
     */
    private static List<TextView> texts(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
        return out;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void buttonLabelsShowAndATapRecomposes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogButtons host = new DialogButtons(activity);
        activity.setContentView(host);
        idle();

        List<TextView> labels = texts(host, new ArrayList<>());
        assertEquals(2, labels.size());
        assertEquals("Confirm", labels.get(0).getText().toString());
        assertEquals("Cancel", labels.get(1).getText().toString());

        ((View) labels.get(0).getParent()).performClick();
        idle();
        assertEquals(1, host.confirmed);
        // Confirm only counts, so both buttons remain after recomposition.
        assertEquals(2, texts(host, new ArrayList<>()).size());

        ((View) labels.get(1).getParent()).performClick();
        idle();
        // Cancel set open to false, so the closed branch emits nothing and no label is left.
        assertEquals(0, texts(host, new ArrayList<>()).size());
    }

    @Test
    public void deleteIconIsBuiltOnceAndShownBesideTheLabel() {
        // The static cache is cleared first, so the icon checked below was built in this test and
        // not left by an earlier one.
        IconCache.cached = null;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DeleteButton first = new DeleteButton(activity);
        activity.setContentView(first);
        idle();
        IconVector built = IconCache.cached;
        assertNotNull(built);
        assertEquals("Rounded.DeleteOutline", built.name);
        // The icon, then the spacer, then the label, in that order.
        assertEquals(3, first.getChildCount());
        assertFalse(first.getChildAt(0) instanceof TextView);
        assertFalse(first.getChildAt(1) instanceof TextView);
        assertEquals("Delete account", ((TextView) first.getChildAt(2)).getText().toString());

        DeleteButton second = new DeleteButton(activity);
        activity.setContentView(second);
        idle();
        // assertSame checks identity: the second view reused the cached vector instead of building
        // a new one.
        assertSame(built, IconCache.cached);
    }
}
