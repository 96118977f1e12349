/*
 * Converts a HighlightServer into a domain Highlight by copying id, logo URL, name, platform URL,
 * type and nameT7 field for field, with no checks or defaults applied.
 */
package appconfig.mapper

import com.ldf.tele7.domain.model.appconfig.Highlight
import com.ldf.tele7.network.model.appconfig.HighlightServer

class HighlightMapper : (HighlightServer) -> Highlight {
    override fun invoke(highlightServer: HighlightServer): Highlight {
        return Highlight(
            id = highlightServer.id,
            logoUrl = highlightServer.logoUrl,
            name = highlightServer.name,
            platformUrl = highlightServer.platformUrl,
            type = highlightServer.type,
            nameT7 = highlightServer.nameT7
        )
    }
}
