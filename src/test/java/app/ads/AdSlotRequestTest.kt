package app.ads

import ad.data.AdUiData
import ad.data.ApsInfo
import ad.data.HubvisorInfo
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.ldf.tele7.idleUntil

@RunWith(RobolectricTestRunner::class)
class AdSlotRequestTest {

    @Test
    fun aSlotWhoseBidsFailIsStillRequestedWithItsTargetingAndStaysEmpty() {
        val slot = AdManagerAdView(ApplicationProvider.getApplicationContext<Context>())
        val errors = mutableListOf<LoadAdError>()
        slot.adListener = object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                errors += error
            }
        }
        val requests = mutableListOf<AdManagerAdRequest>()
        // Without a media tag (no backdoor set) cmimedia is null: the slot is still requested.
        // Its header-bidding auction runs off the main thread after the Amazon bid.
        val adUiData = AdUiData("unit", arrayOf(), ApsInfo("slot", 320, 50), HubvisorInfo("placement", "idfa", "consent"),
            mapOf("t7_rub" to "series", "cmimedia" to null))

        AdRequestLoader().requestAd(adUiData) { builder ->
            requests += builder.build()
            slot.loadAd(requests.last())
        }
        idleUntil { requests.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()

        // The Amazon bid fails and no auction bid wins, so one plain request goes out, with the fixed
        // and the slot's keys.
        assertEquals(1, requests.size)
        val targeting = requests.single().customTargeting
        assertEquals("app", targeting.getString("webtype"))
        assertEquals("series", targeting.getString("t7_rub"))
        // No ad fills the slot: it reports no fill and shows nothing.
        assertEquals(listOf(LoadAdError.ERROR_CODE_NO_FILL), errors.map { it.code })
        assertEquals(0, slot.childCount)
    }
}
