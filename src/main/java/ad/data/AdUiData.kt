package ad.data

import com.google.android.gms.ads.AdSize

/**
 * Generated equals and hashCode compare adSizes by array identity, not contents.
 */
data class AdUiData(
    val adUnit: String,
    val adSizes: Array<AdSize>,
    val apsInfo: ApsInfo?,
    val hubvisorInfo: HubvisorInfo?,
    val customTargetings: Map<String, String?>
) {
    /** The slot that the ad fills: its ad unit, as the block items name their ad slots. */
    val id: String get() = adUnit
}
