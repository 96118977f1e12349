/*
 * Builds a list of hidden domain Formats from a PartsUnwantedListServer. Only names and parameter
 * names come from the server, and every other field is filled with a fixed value.
 */
package appconfig.mapper

import com.ldf.tele7.domain.model.appconfig.Format
import com.ldf.tele7.domain.model.appconfig.Genre
import com.ldf.tele7.network.model.appconfig.PartsUnwantedListServer
import java.util.ArrayList

class UnwantedListMapper : (PartsUnwantedListServer) -> ArrayList<Format> {
    override fun invoke(partsUnwantedListServer: PartsUnwantedListServer): ArrayList<Format> {
        // Every nested genre is built with hidden = true and priority 0, taking only its name and
        // paramName from the server genre.
        val formatList = partsUnwantedListServer.format.map { formatServer ->
            val genreList = formatServer.genres.map { genresServerList ->
                Genre(
                    hidden = true,
                    name = genresServerList.name,
                    priority = 0,
                    paramName = genresServerList.paramName
                )
            }

            // Each format likewise gets hidden = true, priority 0 and id -1, alongside the
            // server's name and paramName.
            Format(
                genres = genreList,
                hidden = true,
                id = -1,
                name = formatServer.name,
                paramName = formatServer.paramName,
                priority = 0
            )
        }
        // The mapped list is copied into a java.util.ArrayList to match the declared return type.
        return ArrayList(formatList)
    }

}
