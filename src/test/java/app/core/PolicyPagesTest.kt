/*
 * Checks that each policy page the app links to is packaged as an asset. For every path it reads
 * the whole file from the application's AssetManager and asserts that the text contains that
 * page's title element.
 */
package app.core

import android.content.Context
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PolicyPagesTest {
    @Test
    fun thePolicyPagesShipAsAssets() {
        val context: Context = RuntimeEnvironment.getApplication()
        // file:///android_asset/<path> is served from the app's assets.
        for ((path, title) in listOf(
            "policies/app_user_agreement.html" to "<title>User Agreement</title>",
            "policies/app_privacy_policy.html" to "<title>Privacy Policy</title>",
        )) {
            // open throws for a missing asset, so a page that was not packaged fails here before
            // the title check.
            val page = context.assets.open(path).bufferedReader().use { it.readText() }
            assertTrue(path, page.contains(title))
        }
    }
}
