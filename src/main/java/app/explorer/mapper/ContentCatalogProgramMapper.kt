/*
 * Maps one server catalog entry to a ContentCatalogProgram, or returns null when its id, catalog
 * or program is missing. Text fields fall back to empty strings, while the date, rating, images
 * and deeplink may stay null. Parts go through TvGridPartMapper and images through
 * ImageServerMapper.
 */
package app.explorer.mapper

import util.date.DateUtils
import app.tvgrid.mapper.TvGridPartMapper
import app.image.ImageServerMapper
import com.ldf.tele7.domain.model.explorer.ContentCatalogProgram
import com.ldf.tele7.network.model.explorer.ContentsForContentCatalogProgramsServer

class ContentCatalogProgramMapper(
    private val tvGridPartDomainMapper: TvGridPartMapper,
    private val imageDomainMapper: ImageServerMapper,
) : (ContentsForContentCatalogProgramsServer) -> ContentCatalogProgram? {
    override fun invoke(contentsForContentCatalogProgramsServer: ContentsForContentCatalogProgramsServer): ContentCatalogProgram? {
        val program = contentsForContentCatalogProgramsServer.program
        val catalogIdentifier = contentsForContentCatalogProgramsServer.id
        // The catalog is only checked for presence here; its value is not copied into the result.
        if (catalogIdentifier == null ||
            contentsForContentCatalogProgramsServer.catalog == null ||
            program == null) {
            // Ignore content
            return null
        }
        // Converts the timestamp's time value through DateUtils; a missing timestamp leaves the
        // date null.
        val date = contentsForContentCatalogProgramsServer.overallAvailableFrom?.let {
            DateUtils.toLocalDateTime(it.time)
        }
        val programId = program.id.orEmpty()
        val programChannel = program.format.orEmpty()
        val programGender = program.genre.orEmpty()
        val programTitle = program.title.orEmpty()
        val programSubtitle = program.subTitle.orEmpty()
        // Uses the program's own rating and falls back to the parent rating; if both are missing,
        // the rating is null.
        val programRating = program.les7 ?: program.parentLes7
        // A null image list stays null rather than becoming empty.
        val programImage = program.images?.map {
            imageDomainMapper(it)
        }
        val programDeeplink = program.mobileUrl
        // Drops null parts both before and after mapping, and a missing parts list gives an empty
        // list.
        val programParts = program.parts
            ?.filterNotNull()
            ?.map { part -> tvGridPartDomainMapper(part) }
            ?.filterNotNull()
            ?: emptyList()
        return ContentCatalogProgram(
            id = catalogIdentifier,
            overallAvailableFrom = date,
            programId = programId,
            format = programChannel,
            gender = programGender,
            programTitle = programTitle,
            programSubtitle = programSubtitle,
            rating = programRating,
            programImageUrl = programImage,
            programDeeplink = programDeeplink,
            parts = programParts,
        )
    }
}
