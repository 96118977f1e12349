package app.article3

import app.catalog3.ImageOrientation
import app.model.base.ArticleSlide
import app.settings.ImageUrlBuilder
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.network.model.article.ArticleContentServer
import com.ldf.tele7.network.model.article.ArticleSlideServer

internal class ArticleItemMapper(
    private val buildImageUrlDependsOnOrientationUseCase: ImageUrlBuilder
) {

    /**
     * The content maps to a slide with an empty body; only slides from ArticleSlideServer carry
     * body text.
     */
    fun mapContent(
        articleContentServer: ArticleContentServer,
        appConfig: AppConfig,
        typeImage: ImageOrientation
    ) = ArticleSlide(
        id = articleContentServer.contentId,
        articleId = articleContentServer.contentName,
        imageUrl = buildImageUrlDependsOnOrientationUseCase.buildImageUrl(
            appConfig = appConfig,
            imageUrl = articleContentServer.mainMedia.url,
            typeImage = typeImage
        ),
        mediaCaption = articleContentServer.mainMedia.caption,
        mediaCopyright = articleContentServer.mainMedia.copyright,
        body = ""
    )

    fun mapSlide(
        articleSlideServer: ArticleSlideServer,
        appConfig: AppConfig,
        typeImage: ImageOrientation
    ) = ArticleSlide(
        id = articleSlideServer.slideId,
        articleId = articleSlideServer.slideName,
        imageUrl = buildImageUrlDependsOnOrientationUseCase.buildImageUrl(
            appConfig = appConfig,
            imageUrl = articleSlideServer.mainMedia.url,
            typeImage = typeImage
        ),
        mediaCaption = articleSlideServer.mainMedia.caption,
        mediaCopyright = articleSlideServer.mainMedia.copyright,
        body = articleSlideServer.body
    )
}
