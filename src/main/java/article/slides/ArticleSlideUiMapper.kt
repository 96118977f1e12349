package article.slides

import android.text.Html
import app.model.base.ArticleSlide
import app.resources.ResourcesProvider
import com.ldf.tele7.R

class ArticleSlideUiMapper(
    private val resourcesProvider: ResourcesProvider
) : (ArticleSlide, Int, Int) -> ArticleSlideUi {
    override fun invoke(
        articleSlide: ArticleSlide,
        index: Int,
        total: Int
    ) =
        with(articleSlide) {
            ArticleSlideUi(
                name,
                url,
                caption,
                copyright.orEmpty(),
                Html.fromHtml(resume, Html.FROM_HTML_MODE_COMPACT),
                resourcesProvider.getString(R.string.slide_count, index + 1, total)
            )
        }
}
