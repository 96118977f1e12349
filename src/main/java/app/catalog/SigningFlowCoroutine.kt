/*
 * Carries one bookmark click and performs it. For a connected user it tracks the action, adds or
 * removes the bookmark and then either shows an error toast or records the bookmark analytics
 * event; otherwise it opens the about destination with the EDITO_REGISTER signing flow.
 */
package app.catalog

import androidx.core.os.bundleOf
import app.errors.ApiError
import app.errors.AppConfigSuccess
import app.menu.BookmarkType
import com.ldf.tele7.domain.model.tracking.BatchBookmark
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.SigningFlow
import kotlinx.coroutines.CoroutineScope

class SigningFlowCoroutine(
    private val viewModel: CatalogViewModel,
    private val addToBookmarks: Boolean,
    private val bookmarkType: BookmarkType,
    private val title: String?,
    private val id: Int,
    private val subtitle: String?,
    private val event: BatchBookmark
) {
    suspend fun toggleBookmark(scope: CoroutineScope) {
        if (viewModel.isUserConnected) {
            viewModel.pianoTracking.trackBookmark(addToBookmarks, bookmarkType, title ?: "", null)
            // A null title is sent as empty; removal needs only the id.
            val result = if (addToBookmarks) viewModel.addBookmarkUseCase(id, bookmarkType, title ?: "", subtitle)
            else viewModel.removeBookmarkUseCase(id)

            // Any other result kind gives neither a toast nor tracking.
            when (result) {
                is ApiError -> viewModel.toaster.show(viewModel.resourcesProvider.getString(R.string.edito_favorite_error))
                is AppConfigSuccess -> viewModel.trackBookmarkEvent(event)
            }
        } else {
            viewModel.navigator.navigate(R.id.action_navigation_about, bundleOf("signingFlow" to SigningFlow.EDITO_REGISTER))
        }
    }
}
