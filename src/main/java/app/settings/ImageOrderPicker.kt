/*
 * Picks an image by orientation preference: images without a URL are dropped, then each
 * orientation is tried in order, and the first matching image is returned, or null.
 */
package app.settings

import app.catalog3.ImageOrientation
import com.ldf.tele7.domain.model.common.Image

class ImageOrderPicker : Function2<List<Image>, List<ImageOrientation>, Image?> {
    override operator fun invoke(images: List<Image>, orderedTypeImages: List<ImageOrientation>): Image? {
        val filteredImages = images.filter { it.url != null }

        for (orientation in orderedTypeImages) {
            val image = filteredImages.firstOrNull { it.orientation == orientation }
            if (image != null) {
                return image
            }
        }

        return null
    }
}
