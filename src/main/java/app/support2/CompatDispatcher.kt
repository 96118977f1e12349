package app.support2

import Gb.RemoteConfigRepository
import storage.PreferenceStore

/** Shared implementation of many callbacks; [kind] selects the behaviour where they differ. */
class CompatDispatcher(
    @JvmField var target: Any?,
    @JvmField val kind: Int,
) {
    // Its other members (the kinds other than the consent check) are in CompatDispatcherParts.kt,
    // out of the build.

    fun hasRequiredConsent(): Boolean {
        val consent = target as RemoteConfigRepository
        val config = consent.config
        val granted = run check@{
            if (config != null) {
                if (config.tool == "tcf2") {
                    if (PreferenceStore.preferenceManager.getInt("IABTCF_gdprApplies", 0) != 1) {
                        return@check true
                    }
                }
                val vendorConsents = PreferenceStore.preferenceManager.getString("IABTCF_VendorConsents", "")
                if (!isConsentBitSet(92, vendorConsents ?: "")) {
                    return@check false
                }
            }
            val purposesAllowed = listOf(9, 8, 7, 5, 3).all { purpose ->
                isConsentBitSet(purpose, PreferenceStore.preferenceManager.getString("IABTCF_PurposeConsents", "") ?: "") ||
                    isConsentBitSet(purpose, PreferenceStore.preferenceManager.getString("IABTCF_PurposeLegitimateInterests", "") ?: "")
            }
            if (!purposesAllowed) {
                return@check false
            }
            val purposeConsents = PreferenceStore.preferenceManager.getString("IABTCF_PurposeConsents", "")
            isConsentBitSet(1, purposeConsents ?: "")
        }
        if (!granted) {
            if (consent.config?.tool != "backend") {
                return false
            }
        }
        return true
    }

    companion object {
        /** Checks whether the character at the 1-based [position] of [s] is '1'. */
        @JvmStatic
        fun isConsentBitSet(position: Int, s: String): Boolean {
            val value = s.getOrNull(position - 1)?.let { it.toString() }
            return value == "1"
        }
    }

}
