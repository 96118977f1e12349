/*
 * Checks the mapping of a server broadcast to the detail's domain broadcast, built with its flags
 * mapper, on a fixture where every field but the id, date, channel and HD flag is null.
 */
package app.detail.mapper

import com.ldf.tele7.network.model.detailprogram.DetailProgramBroadcastServer
import com.ldf.tele7.network.model.detailprogram.DetailProgramChannelServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import util.date.DateUtils
import java.util.Date

class DetailBroadcastMapperTest {

    private val mapper = DetailProgramBroadcastDomainMapper(DetailProgramBroadcastFlagsMapper())

    /**
     * Positional arguments: the id "b1", then the airing date at 1_700_000_000_000 ms, then the
     * channel; hd goes in seventh place.
     */
    private fun server(channel: DetailProgramChannelServer?, hd: Boolean? = null) = DetailProgramBroadcastServer(
        "b1", Date(1_700_000_000_000), channel, null, null, null, hd, null, null, null, null, null, null, null, null, null
    )

    @Test
    fun broadcastKeepsItsChannelAiringTimeAndFlags() {
        val broadcast = mapper(server(DetailProgramChannelServer("fr2", null, "/logos/fr2.png", "France 2"), hd = true))!!
        assertEquals("b1", broadcast.id)
        assertEquals("France 2", broadcast.channel.name)
        // The airing date is the same millis converted by DateUtils.toLocalDateTime.
        assertEquals(DateUtils.toLocalDateTime(1_700_000_000_000), broadcast.airingDate)
        assertTrue(broadcast.additionalInformation.displayFormatFlags.hdFormat)
        // isRestricted comes out true on this fixture.
        assertTrue(broadcast.additionalInformation.isRestricted)
    }

    @Test
    fun aChannelWithoutAnyLogoDropsTheBroadcast() {
        // Both a channel whose logo path is null and a missing channel make the mapper return null
        // rather than a broadcast.
        assertNull(mapper(server(DetailProgramChannelServer("fr2", null, null, "France 2"))))
        assertNull(mapper(server(null)))
    }
}
