package app.core;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.segaiteam.sync.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app log's banner (ComposeHelpers.MessageBanner), composed as views under Robolectric: a
 * logged message shows, a newer one replaces it with its own time up, and it hides once that time
 * has passed.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageBannerTest {

    static final class Host extends ComposeViewBase {
        Host(Context context) {
            super(context);
        }

        @Override
        public void content(int changed, ComposerState composer) {
            composer.startRestartGroup(21);
            ComposeHelpers.MessageBanner(LayoutModifier.INSTANCE, composer, 0);
            RestartScope scope = composer.endRestartGroup();
            if (scope != null) {
                scope.updateScope = new RestartLambda(changed, 10, this);
            }
        }
    }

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
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Host host = new Host(activity);
        activity.setContentView(host);
        shadowOf(Looper.getMainLooper()).idle();

        AppLog.logInfo("Device connected");
        idleFor(100);
        assertNotNull(findText(host, "Device connected"));

        // A message given as a resource shows the resolved string and replaces the first; its own
        // time starts now.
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
    }
}
