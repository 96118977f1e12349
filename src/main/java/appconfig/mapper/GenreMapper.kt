/*
 * Converts a GenreServer into a domain Genre by copying its hidden flag, name, parameter name and
 * priority unchanged.
 */
package appconfig.mapper

import com.ldf.tele7.domain.model.appconfig.Genre
import com.ldf.tele7.network.model.appconfig.GenreServer

class GenreMapper : (GenreServer) -> Genre {
    override fun invoke(genreServer: GenreServer): Genre {
        return Genre(
            hidden = genreServer.hidden,
            name = genreServer.name,
            paramName = genreServer.paramName,
            priority = genreServer.priority)
    }
}
