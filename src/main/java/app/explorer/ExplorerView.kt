package app.explorer

import app.menu.BookmarkType
import app.settings.DeeplinkBuilder
import com.ldf.tele7.domain.model.explorer.ContentNews
import com.ldf.tele7.domain.model.tracking.BatchBookmark

/**
 * What the explorer's blocks call back when the user acts on them; the explorer's view model
 * answers.
 */
interface ExplorerView {

    // The members with an empty body are the home's own (its lifecycle, app bar, rubrics, articles
    // and TV grid): a screen whose blocks call none of them keeps these bodies.
    fun onViewCreated() {}

    fun onViewDestroyed() {}

    fun refresh()

    fun toggleBookmark(
        contentId: Int,
        isFavorite: Boolean,
        contentType: BookmarkType,
        item: BatchBookmark,
        nid: String?,
        categorieName: String,
    )

    fun showErrorModal(message: String)

    fun openDeeplink(deeplink: String)

    fun openHome() {}

    fun openMenu() {}

    fun openSearch()

    fun navigateToRoute(route: String)

    fun openLink(link: String)

    fun openRubric(rubricId: String) {}

    fun openRubric(news: ContentNews, addStringArrayParamsToDeeplinkUseCase: DeeplinkBuilder) {}

    fun openArticle(news: ContentNews, idsOfPreviousAndNextArticles: List<String>) {}

    fun buildTvGridUrl(news: ContentNews) {}

    /** The calls that a block's callback can name. */
    enum class Function {
        OPEN_PROGRAM_VIEW,
    }
}
