/*
 * Converts a StreamingServer into a domain Streaming, copying every field unchanged except the id.
 */
package appconfig.mapper

import com.ldf.tele7.domain.model.appconfig.Streaming
import com.ldf.tele7.network.model.appconfig.StreamingServer

class StreamingMapper : (StreamingServer) -> Streaming {
    override fun invoke(streamingServer: StreamingServer): Streaming {
        return Streaming(
            id = streamingServer.id.toString(),
            logoUrl = streamingServer.logoUrl,
            name = streamingServer.name,
            platformUrl = streamingServer.platformUrl,
            type = streamingServer.type,
            nameT7 = streamingServer.nameT7,
            typeT7 = streamingServer.typeT7,
            urlT7 = streamingServer.urlT7
        )
    }
}
