/*
 * Adds or posts an article bookmark once the user is ready, otherwise redirects to login. A
 * success is tracked as a favourite article, and a failure logs a localized error message to the
 * coordinator's error messages.
 */
package app.article.flow

import app.di.executors2.AppUtils
import app.errors.ApiError
import app.errors.AppConfigSuccess
import app.errors.ApiResult
import app.menu.BookmarkType
import app.model.base.Article
import com.bumptech.glide.c_2
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.SigningFlow

suspend fun articleOpenJob(coordinator: SyncCoordinator, isFavoris: Boolean, article: Article) {
    // Returning after navigation means no bookmark call is made for a user who is not ready.
    if (!coordinator.meUseCase.isMeUseCaseReady()) {
        coordinator.navigator.navigate(R.id.globalToLogin, c_2.v("signingFlow" to SigningFlow.EDITO_REGISTER))
        return
    }
    // isFavoris false uses addBookmark with the id only; true uses postBookmark, which also takes
    // the type, tag and article type.
    val result: ApiResult =
        (if (! isFavoris) coordinator.addBookmarkUseCase.addBookmark(article.id.toInt()) else 
        coordinator.postBookmarkUseCase.postBookmark(article.id.toInt(),BookmarkType.ARTICLE,article.tag,article.articleType.name))
    when (result) {
        is AppConfigSuccess -> {
            coordinator.batchAnalytics.trackFavoriteArticle(article.tag,coordinator.stringProvider.getString(R.string.stagging_batch_key),article.articleType.name,article.url)
        }
        is ApiError -> {
            AppUtils.logError( coordinator.errorMessages,
                coordinator.stringProvider.getString(R.string.error_add_favoris)
            )
        }
    }
}
