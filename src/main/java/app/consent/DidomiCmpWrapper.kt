package app.consent

import io.didomi.sdk.Didomi

/**
 * A [CmpWrapper] backed by the Didomi SDK.
 */
interface DidomiCmpWrapper : CmpWrapper {
    val didomi: Didomi

    override fun onReady(callback: () -> Unit) {
        didomi.onReady { callback() }
    }

    override fun onError(callback: (Boolean) -> Unit) {
        didomi.onError { callback(true) }
    }
}
