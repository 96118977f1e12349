/*
 * Builds the additional-information section from tags made out of the program's parental rating
 * and the current broadcast's additional information. The tags are split into two lists by their
 * type under a title from resources. The result is null when there is neither a rating nor a
 * current broadcast, or when no tag is built.
 */
package app.detail.program

import app.model.view.AdditionalInformationViewItem
import app.model.view.OnlyIcon
import com.ldf.tele7.R
import app.model.view.WithTextRight
import detail.DetailProgram
import detail.DetailProgramBroadcast
import resources.ResourcesProvider

class DetailProgramTagsMapper(
    private val detailProgramTagListUIDataMapper: DetailProgramTagMapper,
    private val resourcesProvider: ResourcesProvider
) : (DetailProgram, DetailProgramBroadcast?) -> AdditionalInformationViewItem? {

    fun mapTags(
        detailProgram: DetailProgram,
        current: DetailProgramBroadcast?
    ): AdditionalInformationViewItem? {
        // A current broadcast alone is enough to try, even if its additional information is null
        // and no rating exists.
        return if (detailProgram.parentalRating != null || current != null) {
            // Tags come from the program's parental rating and the current broadcast's
            // additional information.
            detailProgramTagListUIDataMapper.buildTags(
                parentalRatingVs = detailProgram.parentalRating,
                additionalInformation = current?.additionalInformation
            ).let {
                when {
                    // Emptiness is checked on the full tag list, so tags of any type other than
                    // WithTextRight or OnlyIcon keep the section non-null yet appear in neither
                    // list.
                    it.isNotEmpty() -> AdditionalInformationViewItem(
                        resourcesProvider.getString(R.string.detail_program_additional_information_title),
                        ArrayList(it.filterIsInstance<WithTextRight>()),
                        ArrayList(it.filterIsInstance<OnlyIcon>())
                    )
                    else -> null
                }
            }
        } else null
    }

    override fun invoke(
        detailProgram: DetailProgram,
        current: DetailProgramBroadcast?
    ) = mapTags(detailProgram, current)
}
