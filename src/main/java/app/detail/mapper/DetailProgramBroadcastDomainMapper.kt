/*
 * Turns a server broadcast into a domain broadcast, or into null when the broadcast lacks a date,
 * an id or a usable channel. Its flags come from DetailProgramBroadcastFlagsMapper.toFlags.
 */
package app.detail.mapper

import com.ldf.tele7.network.model.detailprogram.DetailProgramBroadcastServer
import util.date.DateUtils
import detail.DetailProgramBroadcast
import detail.DetailProgramChannel

class DetailProgramBroadcastDomainMapper(
    private val detailProgramBroadcastAdditionalInformationDomainMapper: DetailProgramBroadcastFlagsMapper
) : (DetailProgramBroadcastServer?) -> DetailProgramBroadcast? {
    override fun invoke(input: DetailProgramBroadcastServer?): DetailProgramBroadcast? {
        val broadcastDate = input?.broadcastAt ?: return null
        val broadcastId = input.id ?: return null
        // A channel is usable only with an id and at least one logo. For example, id 5 with only
        // logoHD set is kept, while id 5 with no logos makes the whole broadcast null.
        val channel = input.channel?.let {
            val imageUrl = it.logoHD
            val channelId = it.id ?: return@let null
            val logoUrl = it.logoSTD
            if (logoUrl == null && imageUrl == null) return@let null
            DetailProgramChannel(
                id = channelId,
                name = it.name,
                logodSTD = it.logoSTD,
                logoHD = it.logoHD
            )
        } ?: return null
        return DetailProgramBroadcast(
            id = broadcastId,
            additionalInformation = detailProgramBroadcastAdditionalInformationDomainMapper.toFlags(input),
            channel = channel,
            airingDate = DateUtils.toLocalDateTime(broadcastDate.time)
        )
    }
}
