/*
 * Builds a broadcast's tag row in a single stateless call. The rating icon comes first, followed
 * by one check-marked text tag for each true flag, each label being a localized string.
 */
package app.detail.program

import app.catalog3.ParentalRating
import app.model.view.IconViewItem
import app.model.view.OnlyIcon
import app.model.view.WithTextRight
import app.resources.ResourcesProvider
import com.ldf.tele7.R
import detail.AdditionalInformation

/**
 * The tags of a broadcast: the parental rating's icon, then one checked tag a set flag (picture
 * format, audio and subtitles, kind of airing), in the order of the flags.
 */
class DetailProgramTagMapper(
    private val resourcesProvider: ResourcesProvider,
) {
    fun buildTags(parentalRatingVs: ParentalRating?, additionalInformation: AdditionalInformation?): List<IconViewItem> {
        // A rating without an icon resource adds no tag, and neither does a null rating.
        val rating = parentalRatingVs?.let { rating -> rating.iconResId?.let { OnlyIcon(it, rating.name) } }
        // A null additionalInformation yields no flag tags, so the row holds at most the rating
        // icon.
        val flags = additionalInformation?.run {
            // This list's order is the display order: picture format, then audio and subtitles,
            // then kind of airing. A new flag appears where it is inserted here.
            listOf(
                displayFormatFlags.sixteenNineFormat to R.string.detail_program_tag_16_9,
                displayFormatFlags.threeDFormat to R.string.detail_program_tag_3d,
                displayFormatFlags.hdFormat to R.string.detail_program_tag_hd,
                displayFormatFlags.fourKFormat to R.string.detail_program_tag_4k,
                audioSubtitleFlags.multiLanguageAudio to R.string.detail_program_tag_multi_language,
                audioSubtitleFlags.closedCaptioning to R.string.detail_program_tag_closed_captioning,
                audioSubtitleFlags.audioDescription to R.string.detail_program_tag_audio_description,
                audioSubtitleFlags.signLanguage to R.string.detail_program_tag_sign_language,
                contentTypeFlags.originalVersion to R.string.detail_program_tag_original_version,
                contentTypeFlags.encryptionEnabled to R.string.detail_program_tag_encrypted,
                contentTypeFlags.repeatBroadcast to R.string.detail_program_tag_repeat,
                contentTypeFlags.liveBroadcast to R.string.detail_program_tag_live,
                contentTypeFlags.premiereBroadcast to R.string.detail_program_tag_premiere,
            )
        }.orEmpty()
        // The false pairs are dropped and the rest keep their order. For example, a rated
        // broadcast with only hdFormat and liveBroadcast set gives three items: the rating icon,
        // the HD tag, then the live tag.
        return listOfNotNull(rating) + flags.filter { it.first }
            .map { WithTextRight(R.drawable.ic_check_small, resourcesProvider.getString(it.second)) }
    }
}
