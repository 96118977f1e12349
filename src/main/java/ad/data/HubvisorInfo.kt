/*
 * Holds placement id, idfa, consent string and optional gdprApplies.
 */
package ad.data

data class HubvisorInfo(
    val placementId: String,
    val idfa: String,
    val consentString: String,
    private val gdprApplies: Boolean? = null
)
