package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import kotlinx.coroutines.flow.StateFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComposeHelperTest {
    @Test
    public void animatorScaleIsOneWithoutTheSettingAndCachedPerContext() {
        Context context = RuntimeEnvironment.getApplication();
        StateFlow scale = ComposeHelper.getAnimatorScale(context);
        assertEquals(1f, (Float) scale.getValue(), 0f);
        assertSame(scale, ComposeHelper.getAnimatorScale(context));
    }
}
