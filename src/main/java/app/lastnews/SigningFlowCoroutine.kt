/*
 * Handles a bookmark action on a news article. Based on the view model's isLoading flag, it either
 * navigates to editorial registration or adds or removes the bookmark. It then reports the result.
 */
package app.lastnews

import androidx.core.os.bundleOf
import app.errors.ApiError
import app.errors.AppConfigSuccess
import app.menu.BookmarkType
import app.model.Article
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.SigningFlow
import app.util.logError

internal suspend fun LastNewsViewModel.runSigningFlow(
    registered: Boolean,
    articleId: Int,
    bookmarkType: BookmarkType,
    title: String,
    category: String,
    article: Article
) {
    // With isLoading false, nothing is bookmarked, and the bundle carries
    // SigningFlow.EDITO_REGISTER under the key signingFlow.
    if (!isLoading) {
        // Invité => on envoie directement vers l'inscription EDITORIALE
        navigator.navigateTo(
            R.id.editoRegisterFragment,
            bundleOf("signingFlow" to SigningFlow.EDITO_REGISTER)
        )
        return
    }

    // When registered is false, the bookmark is removed by id. When it is true, the bookmark is
    // added with its type, title and category.
    val response = when {
        !registered -> removeBookmarkUseCase(articleId)
        else -> addBookmarkUseCase(
            articleId,
            bookmarkType,
            title,
            category
        )
    }
    // An ApiError shows a toast. Success sends the favourite event built from article's fields
    // rather than from title or category.
    when (response) {
        is ApiError ->
            logError(toaster, resourcesProvider.getString(R.string.error_msg_no_internet_bookmark))

        is AppConfigSuccess ->
            batchTracking.trackFavoriteArticle(
                category = article.category,
                path = article.path,
                contentType = article.contentType,
                url = article.url
            )
    }
}
