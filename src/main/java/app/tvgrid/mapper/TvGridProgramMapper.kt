/*
 * Builds a domain program from a server program, mapping images and parts through their own
 * mappers; invoke and map give the same result, and the broadcast mapper calls map.
 */
package app.tvgrid.mapper

import app.image.ImageServerMapper
import com.ldf.tele7.domain.model.tvgrid.TvGridProgram
import com.ldf.tele7.network.model.tvgrid.TvGridProgramServer

/**
 * Maps [TvGridProgramServer] into [TvGridProgram].
 */
class TvGridProgramMapper(
    private val tvGridPartDomainMapper: TvGridPartMapper,
    private val imageDomainMapper: ImageServerMapper
) : (TvGridProgramServer) -> TvGridProgram {
    fun map(tvGridProgramServer: TvGridProgramServer): TvGridProgram {
        // Null entries are removed from images and parts before mapping, but a null list stays
        // null rather than empty. les7 falls back to parentLes7 when the program's own value is
        // null, and isVideo defaults to false.
        return TvGridProgram(
            format = tvGridProgramServer.format,
            genre = tvGridProgramServer.genre,
            id = tvGridProgramServer.id,
            images = tvGridProgramServer.images?.filterNotNull()?.map { imageDomainMapper(it) },
            isVideo = tvGridProgramServer.isVideo ?: false,
            les7 = tvGridProgramServer.les7 ?: tvGridProgramServer.parentLes7,
            mobileUrl = tvGridProgramServer.mobileUrl,
            parts = tvGridProgramServer.parts?.filterNotNull()?.mapNotNull { tvGridPartDomainMapper(it) },
            sousGenre = tvGridProgramServer.sousGenre,
            url = tvGridProgramServer.url
        )
    }

    override fun invoke(tvGridProgramServer: TvGridProgramServer): TvGridProgram = map(tvGridProgramServer)
}
