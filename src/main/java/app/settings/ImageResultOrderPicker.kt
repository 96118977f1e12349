/*
 * Returns the first DetailProgramImage with a URL whose orientation comes earliest in the given
 * order, so list order of orientations outranks list order of images; empty inputs give null.
 */
package app.settings

import detail.DetailProgramImage
import app.catalog3.ImageOrientation

class ImageResultOrderPicker : Function2<List<DetailProgramImage>, List<ImageOrientation>, DetailProgramImage?> {
    override operator fun invoke(images: List<DetailProgramImage>, orderedTypeImages: List<ImageOrientation>): DetailProgramImage? {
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
