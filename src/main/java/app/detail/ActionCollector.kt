package app.detail

import android.widget.Toast
import app.share.ShowToast
import app.ui.binding.ToggleHolder
import app.ui.model.StringUtils
import com.ldf.tele7.ui.MainActivity
import com.ldf.tele7.ui.component.xml.Search
import com.ldf.tele7.ui.feature.explorer.ExplorerFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector shared by several screens; [kind] selects what is done with each value
 * and [captured] is the object the values are applied to.
 */
class ActionCollector(val captured: Any?, val kind: Int) : FlowCollector<Any?> {

    /**
     * Each value is cast to the type its kind expects. A value of any other type throws
     * ClassCastException and ends the collection. Kinds not listed below are in
     * ActionCollectorParts.kt, out of the build.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> {
                val p = value as Boolean

                // Only true runs the callback and false is ignored. Each true emission runs it
                // again.
                if (p) (captured as () -> Unit)()
            }

            3 -> {
                val e = value as ShowToast
                Toast.makeText(
                    (captured as ExplorerFragment).context,
                    e.message,
                    Toast.LENGTH_SHORT
                ).show()
            }

            4 -> {
                // The toggle is on only when StringUtils.isBlank reports the text as not blank.
                val s = value as String
                (captured as ToggleHolder).toggle.setValue(!StringUtils.isBlank(s))
            }

            9 -> {
                val s = value as String
                (captured as Search).setClearVisible(!StringUtils.isBlank(s))
            }

            11 -> {
                val p = value as Boolean

                val mainActivity = captured as MainActivity

                // The ad is shown only when one is loaded and the flag is true. Clearing it
                // afterwards means each loaded ad is shown at most once. Every other case disables
                // do-not-disturb.
                if (mainActivity.interstitialAd != null && p) {
                    // Do-not-disturb is enabled before the ad is shown.
                    mainActivity.mainViewModel.enableDoNotDisturbUseCase.enableDoNotDisturb()
                    mainActivity.interstitialAd?.show(mainActivity)
                    mainActivity.interstitialAd = null
                } else {
                    mainActivity.mainViewModel.disableDoNotDisturbAndPopMessageUseCase.disableDoNotDisturbAndPopMessage()
                }
            }

            // The other kinds are in ActionCollectorParts.kt, out of the build.
            else -> throw UnsupportedOperationException("ActionCollector kind $kind is out of the build")
        }
    }
}
