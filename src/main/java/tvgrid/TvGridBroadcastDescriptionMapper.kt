/*
 * Builds the styled one-line description of a TV grid broadcast. It holds an optional red live
 * label, the formatted duration, and then the program's sub-genre or genre, with parts separated
 * by " | ".
 */
package tvgrid

import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.ldf.tele7.R as TvGridR
import com.ldf.tele7.domain.model.tvgrid.TvGridBroadcast
import javax.inject.Inject
import resources.ResourcesProvider
import app.settings.DurationValue as DurationParsed
import app.settings.TimeLabelFormatter as DurationFormatUseCase

class TvGridBroadcastDescriptionMapper @Inject constructor(
    private val durationFormatUseCase: DurationFormatUseCase,
    private val resourcesProvider: ResourcesProvider,
) : (TvGridBroadcast) -> SpannableStringBuilder {

    override fun invoke(tvGridBroadcast: TvGridBroadcast): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        // Only an explicit true adds the live label, so null counts as not live. The colour span
        // covers just the label, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended after it
        // uncoloured.
        if (tvGridBroadcast.live == true) {
            builder.append(
                resourcesProvider.getString(TvGridR.string.del1d956_ref_textj1wxywpy3lm),
                ForegroundColorSpan(ContextCompat.getColor(resourcesProvider.context, TvGridR.color.teleShowRed)),
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append(" | ")
        }
        // A missing duration is formatted as zero.
        val broadcastDuration = DurationParsed(tvGridBroadcast.duration ?: 0)
        builder.append(durationFormatUseCase.invoke(broadcastDuration))

        tvGridBroadcast.program?.let { program ->
            val gender = program.genre
            val subGender = program.sousGenre
            // The sub-genre takes priority over the genre and blank values are skipped. A program
            // with neither value therefore leaves the duration text as the last part.
            if (!subGender.isNullOrBlank()) {
                builder.append(" | ").append(subGender)
            } else if (!gender.isNullOrBlank()) {
                builder.append(" | ").append(gender)
            }
        }

        return builder
    }
}
