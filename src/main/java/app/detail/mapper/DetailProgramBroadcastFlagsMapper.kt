/*
 * Converts a server broadcast's nullable boolean markers into three grouped flag objects, treating
 * every missing value as false. invoke and toFlags give the same result, so the class can be
 * passed as a function or called directly.
 */
package app.detail.mapper

import com.ldf.tele7.network.model.detailprogram.DetailProgramBroadcastServer
import detail.AdditionalInformation
import detail.AudioSubtitleFlags
import detail.ContentTypeFlags
import detail.DisplayFormatFlags

class DetailProgramBroadcastFlagsMapper : (DetailProgramBroadcastServer) -> AdditionalInformation {
    override fun invoke(input: DetailProgramBroadcastServer): AdditionalInformation {
        return toFlags(input)
    }

    /**
     * A null field and an explicit false end up identical. Some names change on the way: original
     * becomes originalVersion, encrypt becomes encryptionEnabled, rebroadcast becomes
     * repeatBroadcast and newBroadcast becomes premiereBroadcast.
     */
    fun toFlags(detailProgramBroadcastServer: DetailProgramBroadcastServer): AdditionalInformation =
        AdditionalInformation(
            displayFormatFlags = DisplayFormatFlags(
                sixteenNineFormat = detailProgramBroadcastServer.sixteenByNine ?: false,
                threeDFormat = detailProgramBroadcastServer.threeD ?: false,
                hdFormat = detailProgramBroadcastServer.hd ?: false,
                fourKFormat = detailProgramBroadcastServer.fourK ?: false
            ),
            audioSubtitleFlags = AudioSubtitleFlags(
                multiLanguageAudio = detailProgramBroadcastServer.multiLanguage ?: false,
                closedCaptioning = detailProgramBroadcastServer.closedCaptioning ?: false,
                audioDescription = detailProgramBroadcastServer.audioDescription ?: false,
                signLanguage = detailProgramBroadcastServer.signLanguage ?: false
            ),
            contentTypeFlags = ContentTypeFlags(
                originalVersion = detailProgramBroadcastServer.original ?: false,
                encryptionEnabled = detailProgramBroadcastServer.encrypt ?: false,
                repeatBroadcast = detailProgramBroadcastServer.rebroadcast ?: false,
                liveBroadcast = detailProgramBroadcastServer.live ?: false,
                premiereBroadcast = detailProgramBroadcastServer.newBroadcast ?: false
            )
        )
}
