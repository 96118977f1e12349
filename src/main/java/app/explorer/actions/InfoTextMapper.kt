package app.explorer.actions

import android.text.SpannableStringBuilder
import app.resources.ResourcesProvider
import com.ldf.tele7.R
import detail.DetailProgram
import detail.DetailProgramPart
import detail.DetailProgramSeasonNumber
import detail.DetailProgramEpisodeNumber

class InfoTextMapper(
    private val resourcesProvider: ResourcesProvider
) : (DetailProgram?) -> String {
    override fun invoke(program: DetailProgram?): String {
        val builder = SpannableStringBuilder()

        // The first season part and the first episode part, joined by a space
        var done = false
        var appended = false
        // return@let yields Unit, so ?: continue skips only other part types. A match reaches the
        // break, keeping just the first.
        for (part in (program?.parts ?: emptyList<DetailProgramPart>())) {
            if (part is DetailProgramSeasonNumber) {
                part as? DetailProgramSeasonNumber
            } else {
                null
            }?.let {
                builder.append(resourcesProvider.getFormattedString(R.string.season_number, arrayOf(it.value)))
                appended = true
                done = true
                return@let
            } ?: continue

            if (done) break
        }

        var doneB = false
        for (part in (program?.parts ?: emptyList<DetailProgramPart>())) {
            if (part is DetailProgramEpisodeNumber) {
                part as? DetailProgramEpisodeNumber
            } else {
                null
            }?.let {
                // The space appears only when the first loop appended text.
                if (appended) builder.append(" ")
                builder.append(resourcesProvider.getFormattedString(R.string.episode_number, arrayOf(it.value)))
                doneB = true
                return@let
            } ?: continue

            if (doneB) break
        }

        // Example: season and episode texts A and B with subtitle S give "A B | S". Without them the result
        // is "S". A null program gives an empty string.
        if (!builder.isBlank() && !program?.subtitle.isNullOrBlank()) {
            builder.append(" | ")
        }

        program?.subtitle?.let {
            builder.append(it)
        }

        return builder.toString()
    }
}
