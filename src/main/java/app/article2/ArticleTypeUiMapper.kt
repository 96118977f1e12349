package app.article2

import app.model.base.Article
import app.model.base.GalleryContent
import app.model.base.ImageContent
import app.model.base.VideoContent

/**
 * What an article shows above its body, from its main content: its image, its video's preview, or
 * its gallery's slides in server order. The copyright is the media's tag.
 */
class ArticleTypeUiMapper {
    fun map(article: Article): ArticleUiType = when (val content = article.articleType) {
        is ImageContent -> Image(content.url, content.caption, content.copyright.orEmpty())
        is VideoContent -> Video(content.url, content.videoId, content.caption, content.copyright.orEmpty(), content.title)
        is GalleryContent -> ArticleRepository(
            content.slides.map { ArticleUiSlide(it.id, it.name, it.url, it.caption, it.copyright, it.resume) }
        )
        else -> throw IllegalArgumentException("Unknown article content ${content.name}")
    }
}
