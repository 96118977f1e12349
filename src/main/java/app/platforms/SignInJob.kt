/*
 * Adds or removes a bookmark for a connected user. It tracks the favourite action, reports the
 * given event on success and shows an error message on failure.
 */
package app.platforms

import com.ldf.tele7.domain.model.tracking.BatchBookmark
import app.menu.BookmarkType
import app.errors.ApiError
import app.errors.AppConfigSuccess
import app.di.executors2.AppUtils
import androidx.core.os.bundleOf
import com.ldf.tele7.R as CR
import com.ldf.tele7.domain.model.SigningFlow

internal suspend fun PlatformsViewModel.signIn(
    isAdding: Boolean,
    bookmarkType: BookmarkType,
    title: String?,
    contentId: Int,
    subscriptionPath: String?,
    onSuccess: BatchBookmark,
) {
    // When isUserConnected is false, nothing is tracked or saved. The user is sent to the account tab in
    // the register signing flow.
    if (!isUserConnected) {
        navigator.navigateWithDefaults(
            CR.id.account_tab,
            bundleOf("signingFlow" to SigningFlow.EDITO_REGISTER),
        )
        return
    }

    // Tracking happens before the save, so the favourite is tracked even when the save fails; a
    // null title is sent as an empty string.
    pianoTracking.trackFavorite(
        isAdding,
        bookmarkType,
        title ?: "",
        null,
    )

    val success = if (isAdding) {
        addBookmarkUseCase(contentId, bookmarkType, title ?: "", subscriptionPath)
    } else {
        // Removal needs only the content id; the type, title and subscription path are not used
        // here.
        removeBookmarkUseCase(contentId)
    }

    when (success) {
        is ApiError -> {}

        is AppConfigSuccess -> {
            onTrackingEvent(onSuccess)
        }
    }

    if (success is ApiError) {
        AppUtils.logError(toaster, resourcesProvider.getString(CR.string.bookmark_fail_message))
    }
}
