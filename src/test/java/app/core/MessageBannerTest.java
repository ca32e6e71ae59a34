package app.core;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.segaiteam.sync.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.nornerix.app.AppUser;
import org.robolectric.RobolectricTestRunner;

/**
 * The app log's banner (ComposeHelpers.MessageBanner) over MainActivity's screens: a logged
 * message shows, a newer one replaces it with its own time up, and it hides once that time has
 * passed.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageBannerTest {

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

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void aLoggedMessageShowsUntilItsTimeIsUp() {
        AppLog.logFlow.setValue(null);
        AppUser user = new AppUser().start(null);
        Activity activity = user.getActivity();
        View host = activity.getWindow().getDecorView();
        try {
            AppLog.logInfo("Device connected");
            idleFor(100);
            assertNotNull(findText(host, "Device connected"));

            // A message given as a resource shows the resolved string and replaces the first; its
            // own time starts now.
            idleFor(2_000);
            AppLog.logFormatted(R.string.common_cancel);
            idleFor(100);
            assertNull(findText(host, "Device connected"));
            assertNotNull(findText(host, activity.getString(R.string.common_cancel)));

            idleFor(2_000);
            assertNotNull("the newer message keeps its full time", findText(host, activity.getString(R.string.common_cancel)));
            idleFor(EffectLambda.BANNER_MILLIS);
            assertNull(findText(host, activity.getString(R.string.common_cancel)));
            assertNull(AppLog.sharedFlow.getValue());
        } finally {
            user.close();
        }
    }
}
