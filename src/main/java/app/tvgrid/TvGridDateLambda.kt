/*
 * Serves as a one-argument callback whose behaviour is chosen by index. Index 0 takes a date
 * picked as epoch millis and turns it into the grid's filter date. Any other index passes a
 * Boolean to the fragment's layout visibility update.
 */
package app.tvgrid

import app.model.label.DateLabel
import com.ldf.tele7.ui.feature.tvgrid.TvGridFragment
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import util.date.DateUtils

class TvGridDateLambda(
    private val fragment: TvGridFragment,
    private val index: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                // A null value makes the !! below throw.
                val millis = value as Long?
                val date: LocalDate =
                    Instant.ofEpochMilli(millis!!).atZone(ZoneId.of("Europe/Paris")).toLocalDate()
                val viewModel = fragment.tvGridViewModel
                // Keeps the current time of day on the picked date
                val time = LocalDateTime.of(
                    date.year,
                    date.monthValue,
                    date.dayOfMonth,
                    DateUtils.getCurrentZonedLocaleDateTime().hour,
                    DateUtils.getCurrentZonedLocaleDateTime().minute,
                )
                // A date on the same day as filterDate only clears isDateChanged. A new day stores
                // the time and toggles DateLabel, which toggleFilter always adds and then
                // refreshes.
                if (!viewModel.isSameDayUseCase(viewModel.filterDate, time)) {
                    viewModel.isDateChanged = true
                    viewModel.filterDate = time
                    viewModel.toggleFilter(DateLabel.INSTANCE)
                } else {
                    viewModel.isDateChanged = false
                }
            }

            else -> fragment.updateLayoutsVisibility(value as Boolean)
        }
    }
}
