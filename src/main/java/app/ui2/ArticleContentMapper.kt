/*
 * Converts a server article into a displayable content item, choosing an image, video or gallery
 * model from the article's content type. The class is itself a function type, so callers invoke an
 * instance directly with the article, app config and orientation, and gallery entries are
 * delegated to the two injected item mappers.
 */
package app.ui2

import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.network.model.article.ArticleContentServer
import com.ldf.tele7.network.model.article.ContentTypeServer
import app.model.base.GalleryContent
import app.model.base.ImageContent
import app.model.base.NamedItem
import app.model.base.VideoContent
import app.catalog3.ImageOrientation
import app.article3.ArticleItemMapper
import app.settings.ImageUrlBuilder

internal class ArticleContentMapper(
    private val buildImageUrlDependsOnOrientationUseCase: ImageUrlBuilder,
    private val articleItemMapper: ArticleItemMapper,
    private val mainContentMapper: ArticleItemMapper
) : (ArticleContentServer, AppConfig, ImageOrientation) -> NamedItem {

    override fun invoke(
        article: ArticleContentServer,
        appConfig: AppConfig,
        slideTypeImage: ImageOrientation
    ): NamedItem {
        val mainMedia = article.mainMedia
        val caption = mainMedia.caption.orEmpty()
        val mediaUrl = mainMedia.url
        val copyright = mainMedia.copyright
        return when (article.contentType) {
            ContentTypeServer.IMAGE -> {
                // Image and video thumbnails always ask for a horizontal image and ignore
                // slideTypeImage; a null URL from the builder becomes an empty string.
                val imageUrl = buildImageUrlDependsOnOrientationUseCase(appConfig, mediaUrl, ImageOrientation.Horizontal)
                    .orEmpty()
                ImageContent(imageUrl, caption, copyright)
            }

            ContentTypeServer.VIDEO -> {
                val imageUrl = buildImageUrlDependsOnOrientationUseCase(appConfig, mediaUrl, ImageOrientation.Horizontal)
                    .orEmpty()
                // Missing video data gives an empty id and caption rather than failing.
                val videoId = article.video?.dataId.orEmpty()
                val videoCaption = article.video?.name.orEmpty()
                    VideoContent(imageUrl, videoId, caption, copyright, videoCaption)
            }

            ContentTypeServer.GALLERY -> {
                val mainContent = listOf(
                    mainContentMapper.mapContent(article, appConfig, slideTypeImage)
                )
                val childContent = article.childrenContents?.map {
                    articleItemMapper.mapSlide(it, appConfig, slideTypeImage)
                } ?: emptyList()
                // The main media stays first, so three children give a gallery of four items, and
                // null children leave only the main one.
                val gallery = mainContent + childContent
                GalleryContent(gallery)
            }
        }
    }

}
