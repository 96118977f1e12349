package app.explorer.actions

import android.text.SpannableStringBuilder
import app.resources.ResourcesProvider
import com.ldf.tele7.R
import detail.DetailProgram
import detail.DetailProgramStaff
import detail.DetailProgramSeasonNumber
import detail.DetailProgramEpisodeNumber

class InfoTextMapper(
    private val resourcesProvider: ResourcesProvider
) : (DetailProgram?) -> String {
    override fun invoke(program: DetailProgram?): String {
        val builder = SpannableStringBuilder()

        // First staff entry of each role, joined by a space
        var done = false
        var appended = false
        // return@let yields Unit, so ?: continue skips only other part types. A match reaches the
        // break, keeping just the first.
        for (aesKeyFormatSelection in (program?.parts ?: emptyList<DetailProgramStaff>())) {
            if (aesKeyFormatSelection is DetailProgramSeasonNumber) {
                aesKeyFormatSelection as? DetailProgramSeasonNumber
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
        for (aesKeyFormatSelection in (program?.parts ?: emptyList<DetailProgramStaff>())) {
            if (aesKeyFormatSelection is DetailProgramEpisodeNumber) {
                aesKeyFormatSelection as? DetailProgramEpisodeNumber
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

        // Example: role texts A and B with subtitle S give "A B | S". Without role text the result
        // is "S". A null program gives an empty string.
        if (!builder.isBlank() && !program?.subtitle.isNullOrBlank()) {
            builder.append(" | ")
        }

        program?.subtitle?.let {
            builder.append(it)
        }

        val subtitle = builder.toString()
        return subtitle
    }
}
