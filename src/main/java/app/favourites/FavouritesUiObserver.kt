/*
 * Turns values observed on the favourites screen into view updates, with the type number given at
 * construction choosing how. Type 0 shows a long, sliding snackbar for a removed bookmark, with an
 * action and a dismiss callback. Type 1 switches the toolbar's confirm and edit buttons by a
 * loading flag. Any other type draws data, error or loading screen states into the fragment's
 * binding and adapter. The fragment's binding and adapter must exist before any value arrives.
 */
package app.favourites

import android.view.View
import androidx.core.view.isVisible
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import app.ui.input.MenuClickListener
import bookmarks.ui.FavouriteProgramsContent
import bookmarks.ui.PlaceholderState
import bookmarks.ui.RemovedBookmarkUiData
import com.ldf.tele7.R
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.ErrorState
import com.ldf.tele7.ui.LoadingState
import com.ldf.tele7.ui.UiBase
import com.ldf.tele7.ui.feature.favouriteprograms.FavouriteProgramsFragment
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/**
 * The casts below fail on a value of the wrong type: type 0 takes a RemovedBookmarkUiData or null,
 * type 1 a Boolean, any other type a UiBase.
 */
class FavouritesUiObserver(private val fragment: FavouriteProgramsFragment, private val type: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // 0: removed bookmark with undo, 1: loading flag, otherwise: screen state
        when (type) {
            0 -> {
                val removedBookmarkUiData = value as RemovedBookmarkUiData?
                if (removedBookmarkUiData != null) {
                    val context = fragment.getContext()
                    // getContext returns null when the fragment is not attached, and then the
                    // removal is not shown.
                    if (context != null) {
                        val snackbar = Snackbar.make(fragment.binding.root, removedBookmarkUiData.snackBarText, Snackbar.LENGTH_LONG)
                        snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
                        val undoLabel = context.getString(R.string.action_undo)
                        // The listener holds the fragment and this removal's data, so the action
                        // click applies to this bookmark.
                        val menuClickListener = MenuClickListener(5, fragment, removedBookmarkUiData)
                        snackbar.setAction(undoLabel, menuClickListener)
                        val dismissCallback = RemovalSnackbarCallback(fragment, removedBookmarkUiData)
                        snackbar.addCallback(dismissCallback)
                        // The fragment keeps the newest snackbar in clickDelegate and drops its
                        // reference to any earlier one.
                        fragment.clickDelegate = snackbar
                        snackbar.show()
                    }
                }
            }
            1 -> {
                // For example, true shows confirmButton and hides editButton, and false does the
                // reverse.
                val isLoading = value as Boolean
                val progressView: AppCompatButton = fragment.binding.toolbar.confirmButton
                // Exactly one of the two views is shown at a time.
                progressView.setVisibility(if (isLoading) View.VISIBLE else View.GONE)
                val imageView: AppCompatImageButton = fragment.binding.toolbar.editButton
                imageView.setVisibility(if (isLoading) View.GONE else View.VISIBLE)
            }
            else -> {
                val uiBase = value as UiBase
                when (uiBase) {
                    is DataWrapper<*> -> {
                        // The data must be FavouriteProgramsContent, or this cast throws
                        // ClassCastException.
                        val content = uiBase.data as FavouriteProgramsContent
                        fragment.binding.toolbar.title.setText(content.text)
                        fragment.binding.loadingView.isVisible = false
                        fragment.adapter.submitListKeepingState(content.items)
                        // Content gets padding true, while the error branch below uses false.
                        fragment.applyContentPadding(true)
                    }
                    is ErrorState -> {
                        fragment.binding.loadingView.isVisible = false
                        fragment.applyContentPadding(false)
                        val adapter = fragment.adapter
                        // A null error leads to a null list being submitted to the adapter.
                        val placeholderState = uiBase.error as PlaceholderState?
                        adapter.submitListKeepingState(placeholderState?.viewItems)
                    }
                    is LoadingState -> {
                        // The list is emptied and the saved item states are cleared before the
                        // loading animation is shown.
                        fragment.adapter.submitListKeepingState(emptyList())
                        fragment.adapter.clearSavedStates()
                        fragment.binding.loadingView.isVisible = true
                    }
                }
            }
        }
    }
}
