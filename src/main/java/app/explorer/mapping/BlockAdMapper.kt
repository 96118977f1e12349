/*
 * Turns an ad block from the server into a BlockAd, or null when it has no id, filling missing
 * numbers with -1.
 */
package app.explorer.mapping

import com.google.android.gms.ads.AdSize
import com.ldf.tele7.domain.model.block.BlockAd
import com.ldf.tele7.network.model.explorer.BlockAdServer

class BlockAdMapper : (BlockAdServer) -> BlockAd? {
    override fun invoke(blockServer: BlockAdServer): BlockAd? {
        if (blockServer.id == null) return null
        // firstPosition shifts down by one, so 3 becomes 2, and a missing value becomes -1.
        return BlockAd(
            id = blockServer.id!!,
            firstPosition =  if (blockServer.firstPosition == null) -1 else blockServer.firstPosition!! - 1,
            firstFormat =  blockServer.firstFormat.orEmpty(),
            occurrence = blockServer.occurrence ?: -1,
            occurrenceFormat =  blockServer.occurrenceFormat.orEmpty(),
            adUnit =  blockServer.adUnit,
            // width and height given as "<width>x<height>"
            adSize = if (blockServer.adSize == null) null else {
                // The size needs at least two parts: "320x50" gives AdSize(320, 50), "320" gives
                // null, and any parts after the second are ignored.
                blockServer.adSize!!.split("x").takeIf { it.size > 1 }?.let {
                    AdSize(it.first().toInt(), it[1].toInt())
                }
            }
        )
    }
}
