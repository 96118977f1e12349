/*
 * Reacts to values from the tv grid fragment's flows, reading each value according to the mode the
 * collector was built with. Gender selections update the grid's genders and toggle its gender
 * filter. Date-picker requests open a MaterialDatePicker bounded to the requested range, and toast
 * actions show a short toast. Fetch states may trigger a grid refresh. Each branch casts the value
 * to its expected type, so a collector fed a stream of another type throws ClassCastException.
 */
package app.tvgrid

import android.widget.Toast
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.feature.tvgrid.TvGridFragment
import util.date.DateUtils
import kotlinx.coroutines.flow.FlowCollector
import app.model.label.GendersLabel
import logging.Logger
import app.share.TvGridAction
import app.share.DatePickerRequest
import app.share.ShowToast
import viewmodel.Empty
import viewmodel.Failed
import viewmodel.FetchState
import viewmodel.Idle
import viewmodel.Loading
import viewmodel.Refreshing
import java.time.LocalDateTime

// mode 0: gender selection events, 1: date picker and toast actions, other: fetch states
class TvGridStateCollector(
    private val fragment: TvGridFragment,
    private val mode: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                when (val event = value as GenderFilterEvent) {
                    is SelectedGenders -> {
                        val viewModel = fragment.tvGridViewModel
                        // Genders are stored before the gender label filter is toggled, so the
                        // toggle runs with the new selection already in the view model.
                        viewModel.updateGenders(event.genders)
                        viewModel.toggleFilter(GendersLabel.INSTANCE)
                    }
                    // A reset event changes nothing here.
                    GenderFilterReset -> Unit
                }
            }
            1 -> {
                when (val action = value as TvGridAction) {
                    is DatePickerRequest -> {
                        val builder = MaterialDatePicker.Builder.datePicker()
                        val constraintsBuilder = CalendarConstraints.Builder()
                        val startMillis = action.startMillis
                        val forward = DateValidatorPointForward.from(startMillis)
                        val endMillis = action.endMillis
                        // allOf accepts a day only when both the forward and the backward
                        // validators accept it, so selectable days lie between startMillis and
                        // endMillis, while setStart and setEnd bound the months the calendar
                        // shows.
                        val validators = listOf<CalendarConstraints.DateValidator>(
                            forward,
                            DateValidatorPointBackward.before(endMillis)
                        )
                        constraintsBuilder.setValidator(CompositeDateValidator.allOf(validators))
                        constraintsBuilder.setStart(action.startMillis)
                        constraintsBuilder.setEnd(endMillis)
                        builder.setCalendarConstraints(constraintsBuilder.build())
                        // The event month is zero-based
                        val time = LocalDateTime.of(
                            action.year,
                            action.month + 1,
                            action.day,
                            action.hour,
                            action.minute
                        )
                        // The picker opens on the event's own date-time, converted to epoch
                        // milliseconds as the picker expects.
                        builder.setSelection(DateUtils.toEpochMillis(time))
                        val picker = builder.build()
                        // Confirming a date is handled by TvGridDateLambda in mode 0.
                        picker.addOnPositiveButtonClickListener(TvGridDateLambda(fragment, 0)::invoke)
                        // The picker is attached to the fragment's child fragment manager with no
                        // tag.
                        picker.show(fragment.childFragmentManager, null)
                    }
                    is ShowToast -> {
                        Toast.makeText(fragment.context, action.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else -> {
                when (val state = value as FetchState) {
                    Empty, Failed, Refreshing -> {
                        val viewModel = fragment.tvGridViewModel
                        // A refresh is considered only while the UI state holds no DataWrapper;
                        // once data is shown, Empty, Failed and Refreshing are ignored.
                        if (viewModel.uiState.value !is DataWrapper<*>) {
                            // Example: with no cached grid the call is refreshIfAllowed(true);
                            // with a cached grid it is refreshIfAllowed(false).
                            if (viewModel.hasCachedGrid()) {
                                viewModel.refreshIfAllowed(false)
                            } else {
                                viewModel.refreshIfAllowed(true)
                            }
                        }
                    }
                    // Idle and Loading cause no UI change and are only logged.
                    Idle, Loading -> {
                        Logger.log(
                            TvGridViewModel::class.java.simpleName,
                            "fetchState received not handled $state"
                        )
                    }
                }
            }
        }
    }
}
