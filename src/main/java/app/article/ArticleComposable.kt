/*
 * Turns server article data into an Article, and also serves as one of several lambda bodies
 * chosen by kind. The entry point d casts its four untyped arguments differently for each kind.
 * Kind 0 renders one page from the captured Pages. Kinds 1 to 3 draw the caption of a captured
 * slide, image or video. Any other kind hands the arguments to buildArticle. The type that
 * captured must have therefore depends on kind, and a mismatch fails with a ClassCastException at
 * the cast.
 */
package app.article

import app.article2.Image as ArticleUiImage
import app.article2.Video as ArticleUiVideo
import app.catalog3.ImageOrientation
import app.article2.ArticleUiSlide as ImageSource
import app.model.base.Article
import app.pages.Pages
import app.ui2.ArticleContentMapper
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.network.model.article.ArticleContentServer
import com.ldf.tele7.network.model.article.ArticleServer
import com.ldf.tele7.network.model.common.RubricServer
import i0.A
import i0.R
import i0.f
import B3.a
import B3.b
import java.time.LocalDateTime
import util.date.DateUtils

/**
 * captured holds the value that the chosen kind casts. ArticleContentLambda, for example, builds
 * this class with a Pages and kind 0. kind is fixed at construction and picks the branch of d on
 * every call.
 */
class ArticleComposable(
    private val captured: Any?,
    private val kind: Int,
) : Cc.q_2 {

    fun buildArticle(
        url: String,
        articleServer: ArticleServer,
        appConfig: AppConfig,
        slideTypeImage: ImageOrientation,
    ): Article {
        val content: ArticleContentServer = articleServer.articleContentServer
        val id = content.id
        val rubric: RubricServer = content.rubric
        val rubricName = rubric.name
        val rubricId = rubric.id.toString()
        val title = content.name
        val updatedAt = content.updatedAt
        // Prefers the update date and falls back to the publication date.
        val time: LocalDateTime = DateUtils.toLocalDateTime(updatedAt ?: content.publishedAt)
        // The content blocks come from calling captured as an ArticleContentMapper, so this path
        // needs captured to be that mapper. The slide orientation is passed through unchanged.
        val articleContent = (captured as ArticleContentMapper)(content, appConfig, slideTypeImage)
        val imageUrl = content.mainMedia.url
        val description = content.headline
        val body = content.body
        val webUrl = content.urlMobile
        val writers = content.writers
        // Writers without a name are dropped. If writers itself is null, authors is null rather
        // than an empty list.
        val list: List<String>? = writers?.mapNotNull { it.name }
        // The headline is the article's subtitle, the body its web view's content.
        return Article(id, url, webUrl, rubricName, rubricId, title, imageUrl, time, articleContent, description, body, authors = list)
    }

    override fun d(first: Any?, second: Any?, third: Any?, fourth: Any?): Any? {
        when (kind) {
            0 -> {
                // second is an index into the captured Pages.pages, so an index out of range
                // throws. third must be the composer.
                val index = (second as Number).toInt()
                val composer = third as i0.m
                (fourth as Number).toInt()
                a.a_2.w((captured as Pages).pages[index], composer, 0)
                return Unit
            }
            1 -> {
                val scope = first as B3.y_2
                val composer = third as i0.m
                val changed = (fourth as Number).toInt()
                // If bits 1 and 2 of changed are clear, 4 or 2 is ORed in, depending on
                // composer.f(scope). The result is then masked with 0x83 and compared with 130.
                // For example, changed 130 already has bit 1 set, keeps 130, and matches, so R()
                // runs when A() is true. With changed 0 and f true, the value becomes 4, the
                // masked value is 0, and the caption is drawn.
                if (((if ((changed and 6) == 0) changed or (if ((composer as i0.r_2).f(scope)) 4 else 2) else changed) and 0x83) == 130
                    && (composer as i0.r_2).A()) {
                    (composer as i0.r_2).R()
                } else {
                    val center = w0.c_2.e
                    val imageModifier = scope.a.b(w0.o_2.a, center)
                    C.A_2.c(scope.b, (captured as ImageSource).caption, imageModifier, null, U0.g_2.a, 0.0F, composer, 24576, 104)
                }
                return Unit
            }
            2 -> {
                val scope = first as B3.y_2
                val composer = third as i0.m
                val changed = (fourth as Number).toInt()
                // This is the same check and caption call as kind 1, with the caption read from a
                // captured image.
                if (((if ((changed and 6) == 0) changed or (if ((composer as i0.r_2).f(scope)) 4 else 2) else changed) and 0x83) == 130
                    && (composer as i0.r_2).A()) {
                    (composer as i0.r_2).R()
                } else {
                    val center = w0.c_2.e
                    val imageModifier = scope.a.b(w0.o_2.a, center)
                    C.A_2.c(scope.b, (captured as ArticleUiImage).caption, imageModifier, null, U0.g_2.a, 0.0F, composer, 24576, 104)
                }
                return Unit
            }
            3 -> {
                val scope = first as B3.y_2
                val composer = third as i0.m
                val changed = (fourth as Number).toInt()
                // This is the same check and caption call as kind 1, with the caption read from a
                // captured video.
                if (((if ((changed and 6) == 0) changed or (if ((composer as i0.r_2).f(scope)) 4 else 2) else changed) and 0x83) == 130
                    && (composer as i0.r_2).A()) {
                    (composer as i0.r_2).R()
                } else {
                    val center = w0.c_2.e
                    val imageModifier = scope.a.b(w0.o_2.a, center)
                    C.A_2.c(scope.b, (captured as ArticleUiVideo).caption, imageModifier, null, U0.g_2.a, 0.0F, composer, 24576, 104)
                }
                return Unit
            }
            else -> {
                // Any kind outside 0 to 3 takes the four arguments as the parameters of
                // buildArticle, in the same order.
                return buildArticle(first as String, second as ArticleServer, third as AppConfig, fourth as ImageOrientation)
            }
        }
    }
}
