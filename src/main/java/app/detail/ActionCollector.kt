/*
 * Turns values emitted by a flow into UI effects: toasts, a share chooser, a calendar insert,
 * running a callback, setting a toggle, showing a search clear button, or showing an interstitial
 * ad. Each instance holds a fixed kind and a captured target, and emit dispatches on that kind,
 * casting both the value and the target to the types the branch expects. The class keeps no state
 * of its own; the only state it changes lives on the captured object, such as the interstitialAd
 * field of MainActivity.
 */
package app.detail

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import android.widget.Toast
import app.share.AddToCalendar
import app.share.ComingSoonAction
import app.share.ComingSoonAlternative
import app.share.ShowShare
import app.share.UiAction
import util.date.DateUtils
import app.share.ShowToast
import app.ui.binding.ToggleHolder
import app.ui.model.StringUtils
import com.ldf.tele7.R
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
        // The kind is fixed at construction, so every value in one collection takes the same
        // branch; CollectActionsLambda, for example, passes 0 to route UiAction values to a
        // Context.
        when (kind) {
            0 -> {
                val action = value as UiAction
                val context = captured as Context
                // ComingSoonAction and ComingSoonAlternative are matched by equality rather than
                // with is, unlike the other three cases.
                when (action) {
                    is ShowToast -> Toast.makeText(context, action.message, Toast.LENGTH_SHORT).show()
                    is ShowShare -> {
                        val urlToShare = action.urlToShare
                        val shareIntent = Intent().apply {
                            this.action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_TEXT, urlToShare)
                            type = "text/plain"
                        }
                        // The chooser lets the user pick any app that accepts plain text; a null
                        // title leaves the system's own heading.
                        val shareLink = Intent.createChooser(shareIntent, null)
                        context.startActivity(shareLink)
                    }
                    is AddToCalendar -> {
                        val titleProgram = action.titleProgram
                        val dateStartEvent = action.dateStartEvent
                        val dateEndEvent = action.dateEndEvent
                        val description = action.description
                        // Calendar insert extras take epoch milliseconds, so both dates are
                        // converted before the intent is built.
                        val startMillis: Long = DateUtils.toEpochMillis(dateStartEvent)
                        val endMillis: Long = DateUtils.toEpochMillis(dateEndEvent)

                        val intent = Intent(Intent.ACTION_INSERT).apply {
                            data = CalendarContract.Events.CONTENT_URI
                            putExtra(CalendarContract.Events.TITLE, titleProgram)
                            putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startMillis)
                            putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endMillis)
                            putExtra(CalendarContract.Events.DESCRIPTION, description)
                        }
                        // Without a matching activity startActivity would throw
                        // ActivityNotFoundException, so a device with no calendar app gets a toast
                        // instead.
                        if (intent.resolveActivity(context.packageManager) != null) {
                            context.startActivity(intent)
                        } else {
                            Toast.makeText(context, context.getString(R.string.detail_program_calendar_unavailable), Toast.LENGTH_SHORT).show()
                        }
                    }
                    // Both placeholder actions show the same short toast.
                    ComingSoonAction -> {
                        Toast.makeText(context, "À venir", Toast.LENGTH_SHORT).show()
                    }
                    ComingSoonAlternative -> {
                        Toast.makeText(context, "À venir", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            1 -> {
                val shouldRun = value as Boolean

                // Only true runs the captured no-argument callback; false is ignored, and each
                // further true runs it again.
                if (shouldRun) (captured as () -> Unit)()
            }

            3 -> {
                val toast = value as ShowToast
                Toast.makeText(
                    (captured as ExplorerFragment).context,
                    toast.message,
                    Toast.LENGTH_SHORT
                ).show()
            }

            4 -> {
                // The toggle is set on every emission, to true exactly when StringUtils reports
                // the text as not blank.
                val text = value as String
                (captured as ToggleHolder).toggle.setValue(!StringUtils.isBlank(text))
            }

            9 -> {
                // The clear button follows the same not-blank rule as kind 4.
                val text = value as String
                (captured as Search).setClearVisible(!StringUtils.isBlank(text))
            }

            11 -> {
                val showAd = value as Boolean

                val mainActivity = captured as MainActivity

                // The ad is shown only when one is loaded and the value is true; in every other
                // case do-not-disturb is disabled through the view model instead.
                if (mainActivity.interstitialAd != null && showAd) {
                    // Do-not-disturb is enabled before the ad is shown.
                    mainActivity.mainViewModel.enableDoNotDisturbUseCase.enableDoNotDisturb()
                    mainActivity.interstitialAd?.show(mainActivity)
                    // Clearing the field sends a later true with no new ad to the else branch, so
                    // one loaded ad is shown at most once.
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
