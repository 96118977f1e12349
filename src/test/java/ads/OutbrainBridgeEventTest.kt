/*
 * Checks that an event dispatched through a banner view reaches its web view as one script call,
 * with the event name and its JSON payload wrapped in a single object and passed to a dispatcher
 * function.
 */
package ads

import android.content.Context
import android.os.Looper
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OutbrainBridgeEventTest {

    @Test
    fun aBannerEventReachesTheWidgetPageThroughTheBridgeScript() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val webView = WebView(context)
        val banner = AdManagerBannerView(context, webView)

        AdManagerBannerView.dispatchEvent(banner, "onNativeGoogleAdsAdClick", JSONObject().put("widgetIdx", 2))
        // The last evaluated script is read only after the main looper has run its pending work,
        // so an evaluation posted to that looper is counted too.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(
            "OBBridgeCommunicator.bridgeEventsDispatcher({\"event\":\"onNativeGoogleAdsAdClick\",\"payload\":{\"widgetIdx\":2}});",
            shadowOf(webView).lastEvaluatedJavascript
        )
    }
}
