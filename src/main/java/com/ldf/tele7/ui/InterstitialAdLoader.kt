/*
 * Requests an interstitial ad. It combines fixed unit and slot ids with the advertising id, the
 * consent string and a map of targeting key-value pairs. The resulting AdUiData goes to the view
 * model's request use case, together with a callback that carries the flow callback, the loading
 * flag and the unit id.
 */
package com.ldf.tele7.ui

import adrequest.AdRequestCallback
import ad.data.AdUiData
import ad.data.ApsInfo
import ad.data.HubvisorInfo
import callbacks.FlowCallback
import com.google.android.gms.ads.AdSize
import com.ldf.tele7.R
import app.resources.ResourcesProviderImpl

class InterstitialAdLoader(
    private val owner: MainViewModel,
    private val callback: FlowCallback,
    private val isLoading: Boolean
) {
    suspend operator fun invoke() {
        val adRequester = owner.buildAdRequestUseCase
        val adUnitId = "AD_UNIT_ID_PLACEHOLDER"
        val emptyArray = arrayOf<AdSize>()
        val apsInfo = ApsInfo("APS_SLOT_ID_PLACEHOLDER", -1, -1)

        // The advertising id is fetched with the view model's context and passed into HubvisorInfo
        // alongside the consent string.
        val idfa = owner.getIdfaUseCase(owner.context)

        val consentString = owner.getConsentStringUseCase.invoke()
        val hubvisorInfo = HubvisorInfo("HUBVISOR_AD_UNIT_PLACEHOLDER", idfa, consentString)

        // site_report is formatted from a string resource with three arguments, "Gratuit" being
        // the middle one.
        val pairs = arrayOf(
            "t7_id" to "",
            "t7_class" to "",
            "t7_tpl" to "",
            "t7_rub" to "",
            "t7_ss_rub" to "",
            "site_report" to
                (owner.resourcesProvider as ResourcesProviderImpl).getString(
                    R.string.ads_site_report,
                    arrayOf("", "Gratuit", "")
                ),
            "cmimedia" to
                (owner.getBackdoorAdsUseCase() ?: "")
        )
        // toMap keeps the last value for a repeated key; here every key is distinct, so all seven
        // pairs survive.
        val params = pairs.toMap()
        val adUiData = AdUiData(adUnitId, emptyArray, apsInfo, hubvisorInfo, params)
        val requestCallback = AdRequestCallback(callback, isLoading, adUnitId)
        adRequester.requestAd(adUiData, requestCallback)
    }
}
