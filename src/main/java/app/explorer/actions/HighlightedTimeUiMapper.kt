/*
 * Turns a highlighted content's broadcastAt into display text. It returns null when broadcastAt is
 * absent, which lets BlockHighlightedUiMapper fall back to a streaming, replay or channel name.
 */
package app.explorer.actions

import android.text.format.DateUtils
import app.resources.ResourcesProvider
import app.settings.FrenchDateFormatter
import app.util.toDate
import app.util.toMillis
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.explorer.ContentHighlighted

class HighlightedTimeUiMapper(
  private val timeFormatProgramUseCase: FrenchDateFormatter,
  private val resourcesProvider: ResourcesProvider,
) : (ContentHighlighted) -> String? {

  // broadcasts of the current day get the time wrapped in a dedicated label
  override fun invoke(contentHighlighted: ContentHighlighted): String? {
    return with(contentHighlighted) {
      if (broadcastAt != null) {
        // DateUtils.isToday compares against the device's current day in its default time zone.
        // Broadcasts on any other day, past or future, get the formatted date alone.
        if (DateUtils.isToday(broadcastAt!!.toMillis())) {
          val programTime = timeFormatProgramUseCase.formatDate(broadcastAt!!.toDate())
          resourcesProvider.getString(R.string.schedule_header_today, programTime)
        } else {
          timeFormatProgramUseCase.formatDate(broadcastAt!!.toDate())
        }
      } else {
        null
      }
    }
  }
}
