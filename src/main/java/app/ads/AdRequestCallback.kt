/*
 * Hands the given callback an Ad Manager request builder once an APS bid ends: an empty builder if
 * the bid failed, or one built by DTBAdUtil from the bid response.
 */
package app.ads

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdUtil
import com.google.android.gms.ads.admanager.AdManagerAdRequest

class AdRequestCallback(private val builderCallback: (AdManagerAdRequest.Builder) -> Unit) : DTBAdCallback {
    override fun onFailure(adError: AdError) {
        builderCallback.invoke(AdManagerAdRequest.Builder())
    }

    override fun onSuccess(dtbAdResponse: DTBAdResponse) {
        builderCallback.invoke(DTBAdUtil.createAdManagerAdRequestBuilder(dtbAdResponse))
    }
}
