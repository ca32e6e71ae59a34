/*
 * Tests ParcelableIntState, the holder screens keep an int in. PageHost, a ComposeViewBase, reads
 * the state while composing and counts its passes, so a test can see which writes trigger
 * recomposition. Other tests check that parceling carries only the current value and that
 * mergeRecords settles concurrent writes only when both sides agree.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The int state screens keep a page index in (mutableIntStateOf, saved across recreation). */
@RunWith(RobolectricTestRunner.class)
public class ParcelableIntStateTest {

    /** Shows the state's value; counts how often it composes. */
    static final class PageHost extends ComposeViewBase {
        final ParcelableIntState page = new ParcelableIntState(0);
        int passes;

        PageHost(Context context) {
            super(context);
        }

        @Override
        public void content(int changed, ComposerState composer) {
            composer.startRestartGroup(7);
            passes++;
            ViewNodes.text(composer, "page " + page.getValue(), null);
            // When endRestartGroup returns a scope, it gets a RestartLambda holding this view, so
            // the composer can run content again after a later change; with null there is nothing
            // to register.
            RestartScope scope = composer.endRestartGroup();
            if (scope != null) {
                scope.updateScope = new RestartLambda(changed, 10, this);
            }
        }

        /**
         * Casts the first child to a TextView, the view ViewNodes.text is expected to have placed
         * there.
         */
        String shown() {
            return ((android.widget.TextView) getChildAt(0)).getText().toString();
        }
    }

    @Test
    public void aNewValueRecomposesItsReadersAndAnEqualOneDoesNot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PageHost host = new PageHost(activity);
        activity.setContentView(host);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("page 0", host.shown());
        assertEquals(1, host.passes);

        // Any Number is taken by its int value.
        host.page.setValue(2.9);
        shadowOf(Looper.getMainLooper()).idle();
        // 2.9 became 2, which differs from 0, so exactly one more pass ran (passes 1 → 2).
        assertEquals("page 2", host.shown());
        assertEquals(2, host.passes);

        host.page.setValue(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Writing 2 again equals the stored value, so no pass is scheduled and the count stays at
        // 2.
        assertEquals(2, host.passes);
    }

    @Test
    public void parcelsItsCurrentValueOnly() {
        ParcelableIntState state = new ParcelableIntState(1);
        state.updateValue(5);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Rewinds the parcel so CREATOR reads from the start of what writeToParcel wrote.
        parcel.setDataPosition(0);
        ParcelableIntState restored = (ParcelableIntState) ParcelableIntState.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(5, restored.readValue());
    }

    @Test
    public void concurrentWritesMergeOnlyWhenEqual() {
        ParcelableIntState state = new ParcelableIntState(0);
        IntStateRecord three = new IntStateRecord(3);
        // From a base of 0, writes of 3 and 3 merge to a record equal to three; 3 against 4 gives
        // null, a conflict that is not merged.
        assertEquals(three, state.mergeRecords(new IntStateRecord(0), three, new IntStateRecord(3)));
        assertEquals(null, state.mergeRecords(new IntStateRecord(0), three, new IntStateRecord(4)));
    }
}
