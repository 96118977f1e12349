/*
 * Maps a nullable server program to an ExplorerProgram. It returns null when the program, its id,
 * its title or its mobile URL is missing, and fills the other gaps with defaults.
 */
package app.explorer.mapping

import app.image.ImageServerMapper
import app.tvgrid.mapper.TvGridPartMapper
import com.ldf.tele7.domain.model.explorer.ExplorerProgram
import com.ldf.tele7.network.model.explorer.ProgramServer

class ProgramMapper(
    private val tvGridPartDomainMapper: TvGridPartMapper,
    private val imageDomainMapper: ImageServerMapper,
) : (ProgramServer?) -> ExplorerProgram? {

    override operator fun invoke(server: ProgramServer?): ExplorerProgram? {
        if (server == null ||
            server.id == null ||
            server.title == null ||
            server.mobileUrl == null
        ) {
            return null
        }
        // les7 falls back to the parent's value and may still be null. A null image list becomes
        // empty. In parts, null entries are removed first, then any part the part mapper returns
        // null for. After the null check above, id, title and mobileUrl pass as non-null.
        return ExplorerProgram(
            id = server.id,
            bookmarkId = server.bookmarkId,
            format = server.format ?: "",
            genre = server.genre ?: "",
            subTitle = server.subTitle ?: "",
            title = server.title,
            les7 = server.les7 ?: server.parentLes7,
            images = server.images?.map { imageDomainMapper.invoke(it) } ?: emptyList(),
            mobileUrl = server.mobileUrl,
            parts = server.parts?.filterNotNull()?.mapNotNull { tvGridPartDomainMapper.invoke(it) } ?: emptyList(),
        )
    }
}
