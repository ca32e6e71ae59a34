/*
 * Puts AuthSheetContent in a real activity, with its view model, info, auth state and error all
 * held by the test. The test changes the auth state to move the sheet from checking to failure,
 * running the main looper after each change so the sheet recomposes. Retry and Cancel are found by
 * their label text and clicked. Their effect is read back from the view model's info.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The room access sheet (AuthSheetContent variant 1) while the account is being checked: the
 * checking text, then the failure text with a retry once the check failed; retry asks again and
 * cancel drops the check.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomAccessSheetTest {

    /**
     * Info starts empty and the auth state starts at its defaults. The test fills in info before
     * the sheet is attached.
     */
    static final class Sheet extends ComposeViewBase {
        final RoomAccessViewModel viewModel = new RoomAccessViewModel();
        final SnapshotMutableState info = new SnapshotMutableState(null, null);
        final SnapshotMutableState authState = new SnapshotMutableState(new AuthState(), null);
        final SnapshotMutableState error = new SnapshotMutableState(null, null);

        Sheet(Context context) {
            super(context);
        }

        @Override
        public void content(int changed, ComposerState composer) {
            composer.startRestartGroup(100);
            new AuthSheetContent(viewModel, false, error, info, authState).invoke(LayoutWeights.INSTANCE, composer, 0);
            // Only a non-null scope gets an update hook, built from the incoming changed flags and
            // this host.
            RestartScope scope = composer.endRestartGroup();
            if (scope != null) {
                scope.updateScope = new RestartLambda(changed, 10, this);
            }
        }
    }

    /**
     * Appends every TextView under view to out, depth first, and returns out so calls can be
     * chained.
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

    private static List<String> labels(View view) {
        List<String> out = new ArrayList<>();
        for (TextView text : texts(view, new ArrayList<>())) {
            out.add(text.getText().toString());
        }
        return out;
    }

    /**
     * Clicks the first TextView whose text exactly matches the label, or its direct parent when
     * the text is not clickable; only that one level is tried. A missing label fails with a
     * message listing the labels on screen.
     */
    private static void tap(View root, String label) {
        for (TextView text : texts(root, new ArrayList<>())) {
            if (label.contentEquals(text.getText())) {
                View target = text.isClickable() ? text : (View) text.getParent();
                target.performClick();
                return;
            }
        }
        throw new AssertionError("no " + label + " in " + labels(root));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checkThatFailedOffersRetryAndCancelDropsTheCheck() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Sheet sheet = new Sheet(activity);
        RoomAccessInfo access = new RoomAccessInfo("user-1", RoomAccessType.ROOM_ACCESS, "a@example.com", false, false);
        // The same access goes both to the view model and to the info state that the sheet reads.
        sheet.viewModel.submitAccess(access);
        sheet.info.setValue(access);
        activity.setContentView(sheet);
        idle();
        // The account is not known yet: the checking line, and retry (no request runs).
        assertTrue(labels(sheet).toString(), labels(sheet).contains("Checking access…"));
        assertTrue(labels(sheet).contains("Retry"));

        // An error text with no request running switches the sheet to the failure message.
        sheet.authState.setValue(new AuthState(false, false, null, null, java.util.Collections.emptyList(), "server 500: down",
                false, false, false, false, null, null, false, null));
        idle();
        assertTrue(labels(sheet).toString(), labels(sheet).contains("Could not check access. Please try again."));

        tap(sheet, "Retry");
        idle();
        // Retry resubmits the check, giving a new info object for the same user.
        assertNotSame(access, sheet.viewModel.info.getValue());
        assertEquals("user-1", sheet.viewModel.info.getValue().userId);

        // While a request runs the retry is gone.
        sheet.authState.setValue(new AuthState(false, true, null, null, java.util.Collections.emptyList(), null,
                false, false, false, false, null, null, false, null));
        idle();
        assertTrue(!labels(sheet).contains("Retry"));

        tap(sheet, "Cancel");
        idle();
        // Cancel drops the check, leaving the view model with no info.
        assertNull(sheet.viewModel.info.getValue());
    }
}
