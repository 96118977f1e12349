/*
 * Maps a server episode or season part to its domain part, returning null when the part number is
 * missing so that the program mapper's mapNotNull skips it.
 */
package app.tvgrid.mapper

import app.catalog3.ItemCounter
import com.ldf.tele7.domain.model.common.Part
import com.ldf.tele7.network.model.common.PartServer

class TvGridPartMapper : (PartServer) -> ItemCounter? {
    override fun invoke(tvGridPartServer: PartServer): ItemCounter? {
        return when (tvGridPartServer) {
            is PartServer.EpisodePartServer -> {
                // A null total becomes 0, in both branches.
                Part.EpisodePart(
                    number = tvGridPartServer.number?.toInt() ?: return null,
                    total = tvGridPartServer.total ?: 0
                )
            }

            is PartServer.SeasonPartServer -> {
                Part.SeasonPart(
                    number = tvGridPartServer.number?.toInt() ?: return null,
                    total = tvGridPartServer.total ?: 0
                )
            }
        }
    }
}
