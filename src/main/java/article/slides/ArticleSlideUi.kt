package article.slides

import android.text.Spanned

/**
 * One picture of an article's gallery as its slide shows it, with its "n/total" counter.
 */
data class ArticleSlideUi(
    val name: String,
    val url: String?,
    val caption: String?,
    val copyright: String,
    val resume: Spanned,
    val slideCount: String,
)
