/*
 * Builds a resize URL for an image path and makes sure the path sits under the folder named by the
 * orientation's value. A null or blank path returns null without calling the resize builder.
 */
package app.settings

import app.catalog3.ImageOrientation
import com.ldf.tele7.domain.model.appconfig.AppConfig

class ImageUrlBuilder(
    private val buildImageUrlWithResizeUseCase: BuildImageUrlWithResizeUseCase
) : (AppConfig, String?, ImageOrientation) -> String? {

    override fun invoke(
        appConfig: AppConfig,
        path: String?,
        typeImage: ImageOrientation
    ): String? {
        if (path.isNullOrBlank()) {
            return null
        } else {
            val folderPrefix = typeImage.value + "/"
            // With an orientation value "v", the path "v/a.jpg" is kept as it is, while "a.jpg"
            // becomes "v/a.jpg", so the folder prefix is never doubled.
            if (path.startsWith(folderPrefix)) {
                return buildImageUrlWithResizeUseCase(appConfig, path)
            } else {
                return buildImageUrlWithResizeUseCase(appConfig, folderPrefix + path)
            }
        }
    }

}
