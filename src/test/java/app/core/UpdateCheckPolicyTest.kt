package app.core

import android.content.Context
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

// app.core is instrumented so that the policy's System.currentTimeMillis() reads the test clock.
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(instrumentedPackages = ["app.core"])
class UpdateCheckPolicyTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun pastEarlierChecks() {
        // The clock restarts with each test but the policy's store outlives it: start each test
        // well after anything an earlier one recorded.
        start += Duration.ofDays(30)
        ShadowSystemClock.advanceBy(start)
    }

    companion object {
        private var start: Duration = Duration.ZERO
    }

    @After
    fun withdrawUpdates() {
        UpdateSource.clear()
    }

    @Test
    fun noUpdateWhenTheStoreHasNothingNewer() = runBlocking {
        UpdateSource.publish(context.packageName, 34)
        assertNull(UpdateCheckPolicy.checkForUpdate(context))
    }

    @Test
    fun theStoreIsAskedAtMostOnceADay() = runBlocking {
        assertNull(UpdateCheckPolicy.checkForUpdate(context))
        UpdateSource.publish(context.packageName, 35)
        ShadowSystemClock.advanceBy(Duration.ofHours(23))
        assertNull(UpdateCheckPolicy.checkForUpdate(context))
        ShadowSystemClock.advanceBy(Duration.ofHours(1))
        assertEquals(Config(35, 34), UpdateCheckPolicy.checkForUpdate(context))
    }
}
