/*
 * Round-trips each kind of screen through the ProductBuilders saver, saving and then restoring,
 * and checks what comes back.
 */
package app.core

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** MainActivity's screens survive a recreation through their saver, texts with colons included. */
@RunWith(RobolectricTestRunner::class)
class ProductBuildersTest {
    private fun roundTrip(screen: ScreenState): Any? =
        ProductBuilders.instance.restore(ProductBuilders.instance.save(screen))

    @Test
    fun screensComeBackAsTheyWereSaved() {
        // Colons inside the text and inside the URI must not split the saved form.
        assertEquals(MessageScreen("Error: device: lost"), roundTrip(MessageScreen("Error: device: lost")))
        val link = Uri.parse("https://example.org/a:b?c=d")
        assertEquals(RedirectScreen(link), roundTrip(RedirectScreen(link)))
        // Singleton screens must restore as the same instance, not as an equal copy.
        assertSame(SettingsScreen, roundTrip(SettingsScreen))
        assertSame(LoadingScreen, roundTrip(LoadingScreen))
    }
}
