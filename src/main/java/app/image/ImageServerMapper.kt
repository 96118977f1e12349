/*
 * Converts a network image record into the domain Image, copying each field and turning the raw
 * orientation value into an ImageOrientation entry.
 */
package app.image

import com.ldf.tele7.domain.model.common.Image
import com.ldf.tele7.network.model.common.ImageServer
import app.catalog3.ImageOrientation

class ImageServerMapper : (ImageServer) -> Image {
    override fun invoke(imageServer: ImageServer): Image {
        // A null orientation, or one that matches no entry's value, falls back to Original.
        return Image(
            copyright = imageServer.copyright,
            height = imageServer.height,
            legend = imageServer.legend,
            url = imageServer.url,
            width = imageServer.width,
            orientation = imageServer.orientation?.let { orientationValue ->
                ImageOrientation.entries.find { orientation ->
                    orientation.value == orientationValue
                }
            } ?: ImageOrientation.Original,
        )
    }
}
