/*
 * Drives the policy sheet through a real activity. A small host view composes
 * ComposeHelpers.DeliveryPrompt from a PolicySheetState that the test owns. The test changes that
 * state and runs the main looper so composition and dialog work happen, then inspects the latest
 * dialog and the WebView inside it. Showing, cancelling and showing again must happen in this
 * order, because the second half relies on the state the cancel leaves behind.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The policy pages (ComposeHelpers.DeliveryPrompt): opening a policy shows a sheet with the
 * bundled page in a web view; dismissing the sheet closes it, and opening another policy shows
 * that one's page.
 */
@RunWith(RobolectricTestRunner.class)
public class PolicySheetTest {

    /**
     * Test host whose composition is just the prompt. Its state field is the only input, so the
     * test controls the sheet by calling methods on it.
     */
    static final class Host extends ComposeViewBase {
        final PolicySheetState state = new PolicySheetState();

        Host(Context context) {
            super(context);
        }

        @Override
        public void content(int changed, ComposerState composer) {
            composer.startRestartGroup(22);
            ComposeHelpers.DeliveryPrompt(state, composer, 0);
            RestartScope scope = composer.endRestartGroup();
            // Only a non-null scope gets an update hook, built from the incoming changed flags and
            // this host.
            if (scope != null) {
                scope.updateScope = new RestartLambda(changed, 10, this);
            }
        }
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null when the tree has
     * none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void openingAPolicyShowsItsPageAndDismissingClosesTheSheet() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Host host = new Host(activity);
        activity.setContentView(host);
        // Nothing is shown until a policy is picked, so no dialog exists yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        host.state.show(PolicyDocument.PRIVACY_POLICY);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        assertTrue(sheet.isShowing());
        WebView page = findWebView(sheet.getWindow().getDecorView());
        assertNotNull(page);
        assertEquals("file:///android_asset/policies/app_privacy_policy.html", shadowOf(page).getLastLoadedUrl());

        // Cancel stands in for the user dismissing the sheet, and the state must follow by
        // reporting the sheet as hidden.
        sheet.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, host.state.visible.getValue());
        assertFalse(sheet.isShowing());
        // The page is still the one chosen, should the sheet open again.
        assertEquals(PolicyDocument.PRIVACY_POLICY, host.state.selectedPolicy.getValue());

        // Opened again on the other policy, a new sheet loads that policy's page.
        host.state.show(PolicyDocument.USER_AGREEMENT);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog again = ShadowDialog.getLatestDialog();
        // Identity check: this must be a fresh dialog, not the cancelled one reused.
        assertTrue(again != sheet && again.isShowing());
        WebView agreement = findWebView(again.getWindow().getDecorView());
        assertEquals("file:///android_asset/policies/app_user_agreement.html", shadowOf(agreement).getLastLoadedUrl());
    }
}
