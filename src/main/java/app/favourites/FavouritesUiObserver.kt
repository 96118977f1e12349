package app.favourites

import androidx.core.view.isVisible
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import app.ui.input.MenuClickListener
import bookmarks.ui.FavouriteProgramsContent
import bookmarks.ui.ProgramDetailState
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
                    // Skipped without a context, since the action label is resolved through it.
                    if (context != null) {
                        val make = Snackbar.make(fragment.binding.root, removedBookmarkUiData.snackBarText, Snackbar.LENGTH_LONG)
                        make.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
                        val string = context.getString(R.string.action_undo)
                        val menuClickListener = MenuClickListener(5, fragment, removedBookmarkUiData)
                        make.setAction(string, menuClickListener)
                        val dismissCallback = FavouriteProgramsArgs(fragment, removedBookmarkUiData)
                        make.addCallback(dismissCallback)
                        fragment.clickDelegate = make
                        make.show()
                    }
                }
            }
            1 -> {
                val isLoading = value as Boolean
                val progressView: AppCompatButton = fragment.binding.toolbar.confirmButton
                // 0 and 8 are View.VISIBLE and View.GONE, so exactly one of the two views is shown
                // at a time.
                progressView.setVisibility(if (isLoading) 0 else 8)
                val imageView: AppCompatImageButton = fragment.binding.toolbar.editButton
                imageView.setVisibility(if (isLoading) 8 else 0)
            }
            else -> {
                val uiBase = value as UiBase
                // A UiBase that is none of these three states is ignored.
                when (uiBase) {
                    is DataWrapper<*> -> {
                        val content = uiBase.data as FavouriteProgramsContent
                        fragment.binding.toolbar.title.setText(content.text)
                        fragment.binding.loadingView.isVisible = false
                        fragment.adapter.submitListKeepingState(content.items)
                        fragment.applyContentPadding(true)
                    }
                    is ErrorState -> {
                        fragment.binding.loadingView.isVisible = false
                        fragment.applyContentPadding(false)
                        val adapter = fragment.adapter
                        // A null error passes null items on; a non-null error of another type
                        // fails the cast.
                        val programDetailState = uiBase.error as ProgramDetailState?
                        adapter.submitListKeepingState(programDetailState?.viewItems)
                    }
                    is LoadingState -> {
                        // Empties the list and drops saved item states before new content arrives,
                        // so rows from the previous content are not kept.
                        fragment.adapter.submitListKeepingState(emptyList())
                        fragment.adapter.clearSavedStates()
                        fragment.binding.loadingView.isVisible = true
                    }
                }
            }
        }
    }
}
