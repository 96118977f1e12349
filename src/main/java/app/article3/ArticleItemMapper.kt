/*
 * Converts server article content and slide models into ArticleSlide items. Each main media path
 * becomes a full image URL through the injected ImageUrlBuilder, which takes the app config and
 * the requested orientation.
 */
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
     * Builds an ArticleSlide from article content. Content items carry no body here, so resume is
     * an empty string. Every other field comes from the content or its main media.
     */
    fun mapContent(
        articleContentServer: ArticleContentServer,
        appConfig: AppConfig,
        typeImage: ImageOrientation
    ) = ArticleSlide(
        id = articleContentServer.id,
        name = articleContentServer.name,
        url = buildImageUrlDependsOnOrientationUseCase(
            appConfig = appConfig,
            path = articleContentServer.mainMedia.url,
            typeImage = typeImage
        ),
        caption = articleContentServer.mainMedia.caption,
        copyright = articleContentServer.mainMedia.copyright,
        resume = ""
    )

    /**
     * Uses the same mapping as mapContent, except the slide body is kept as resume.
     */
    fun mapSlide(
        articleSlideServer: ArticleSlideServer,
        appConfig: AppConfig,
        typeImage: ImageOrientation
    ) = ArticleSlide(
        id = articleSlideServer.id,
        name = articleSlideServer.name,
        url = buildImageUrlDependsOnOrientationUseCase(
            appConfig = appConfig,
            path = articleSlideServer.mainMedia.url,
            typeImage = typeImage
        ),
        caption = articleSlideServer.mainMedia.caption,
        copyright = articleSlideServer.mainMedia.copyright,
        resume = articleSlideServer.body
    )
}
