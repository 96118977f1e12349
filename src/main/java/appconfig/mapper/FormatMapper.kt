/*
 * Converts a FormatServer into a domain Format by copying its flat fields. Each server genre is
 * converted with the injected GenreMapper, so the genre list keeps its order and size.
 */
package appconfig.mapper

import com.ldf.tele7.domain.model.appconfig.Format
import com.ldf.tele7.network.model.appconfig.FormatServer

class FormatMapper(
    private val genreDomainMapper: GenreMapper
) : (FormatServer) -> Format {
    override fun invoke(formatServer: FormatServer): Format {
        return Format(
            genres = formatServer.genres.map {
                genreDomainMapper(it)
            },
            hidden = formatServer.hidden,
            id = formatServer.id,
            name = formatServer.name,
            paramName = formatServer.paramName,
            priority = formatServer.priority)
    }
}
