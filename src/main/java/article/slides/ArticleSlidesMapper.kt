/*
 * Wraps a single image article as a one-slide gallery: the slide takes its id and name from the
 * article, its picture fields from the image, and an empty resume.
 */
package article.slides

import app.model.base.Article
import app.model.base.ArticleSlide
import app.model.base.GalleryContent
import app.model.base.ImageContent

class ArticleSlidesMapper : (Article, ImageContent) -> GalleryContent {
    override fun invoke(article: Article, articleType: ImageContent) =
        GalleryContent(
            slides = listOf(
                with(articleType) {
                    ArticleSlide(article.id, article.name, url, caption, copyright, resume = "")
                }
            )
        )
}
