/*
 * Builds a TV grid ad item from an ad unit, its allowed sizes and two bidding info objects. These
 * are wrapped in ad UI data together with a fixed set of custom targeting key-value pairs for the
 * grid page.
 */
package tvgrid

import ad.data.AdUiData
import ad.data.ApsInfo
import ad.data.HubvisorInfo
import com.google.android.gms.ads.AdSize
import com.ldf.tele7.R
import javax.inject.Inject
import resources.ResourcesProvider
import app.tvgrid.viewitem.AdItem

class TvGridAdsUiMapper @Inject constructor(
    private val resourcesProvider: ResourcesProvider
) : (String, Array<AdSize>, HubvisorInfo, ApsInfo, String?) -> AdItem {

    override fun invoke(
        adUnit: String,
        adSizes: Array<AdSize>,
        hubvisorInfo: HubvisorInfo,
        apsInfo: ApsInfo,
        cmiMedia: String?
    ): AdItem {
        // The first two AdItem arguments are fixed to false and null. Every targeting value is
        // constant except cmimedia, which becomes an empty string when null. site_report is a
        // resource string formatted with three arguments: an empty string, "Gratuit" and "grille".
        return AdItem(
            false,
            null,
            adUiData = AdUiData(
                adUnit = adUnit,
                adSizes = adSizes,
                hubvisorInfo = hubvisorInfo,
                apsInfo = apsInfo,
                customTargetings = mapOf(
                    "t7_id" to "",
                    "t7_class" to "grille",
                    "t7_tpl" to "grille",
                    "t7_rub" to "",
                    "t7_ss_rub" to "",
                    "site_report" to resourcesProvider.getString(
                        R.string.a981d3c2_ref_textmrvryygogp,
                        "",
                        "Gratuit",
                        "grille"
                    ),
                    "cmimedia" to (cmiMedia ?: "")
                )
            )
        )
    }
}
