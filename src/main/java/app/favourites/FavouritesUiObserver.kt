package app.favourites

import android.support.v4.media.session.b_2
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import app.ui.input.MenuClickListener
import bookmarks.ui.FavouriteProgramsContent
import bookmarks.ui.ProgramDetailState
import bookmarks.ui.RemovedBookmarkUiData
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.ErrorState
import com.ldf.tele7.ui.LoadingState
import com.ldf.tele7.ui.UiBase
import com.ldf.tele7.ui.feature.favouriteprograms.FavouriteProgramsFragment
import compat.ResourceResolver

/**
 * The casts below fail on a value of the wrong type: type 0 takes a RemovedBookmarkUiData or null,
 * type 1 a Boolean, any other type a UiBase. Always returns Unit.
 */
class FavouritesUiObserver(private val fragment: FavouriteProgramsFragment, private val type: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        // 0: removed bookmark with undo, 1: loading flag, otherwise: screen state
        when (type) {
            0 -> {
                val removedBookmarkUiData = p1 as RemovedBookmarkUiData?
                if (removedBookmarkUiData != null) {
                    val context = fragment.getContext()
                    // Skipped without a context, since the action label is resolved through it.
                    if (context != null) {
                        val make = V5.k_2.f(fragment.binding.root, removedBookmarkUiData.message)
                        make.i.setAnimationMode(0)
                        val string = ResourceResolver.getString(context, 2131951887)
                        val menuClickListener = MenuClickListener(5, fragment, removedBookmarkUiData)
                        make.g(string, menuClickListener)
                        val dismissCallback = MenuSelectionListener(fragment, removedBookmarkUiData)
                        if (make.r == null) {
                            make.r = ArrayList()
                        }
                        make.r.add(dismissCallback)
                        fragment.disposable = make
                        make.h()
                    }
                }
            }
            1 -> {
                val isLoading = p1 as Boolean
                val progressView: AppCompatButton = fragment.binding.toolbar.confirmButton
                // 0 and 8 are View.VISIBLE and View.GONE, so exactly one of the two views is shown
                // at a time.
                progressView.setVisibility(if (isLoading) 0 else 8)
                val imageView: AppCompatImageButton = fragment.binding.toolbar.editButton
                imageView.setVisibility(if (isLoading) 8 else 0)
            }
            else -> {
                val uiBase = p1 as UiBase
                // A UiBase that is none of these three states is ignored.
                when (uiBase) {
                    is DataWrapper<*> -> {
                        val content = uiBase.data as FavouriteProgramsContent
                        fragment.binding.toolbar.title.setText(content.text)
                        b_2.Z(fragment.binding.loadingView)
                        fragment.adapter.submitListKeepingState(content.items)
                        fragment.applyContentPadding(true)
                    }
                    is ErrorState<*> -> {
                        b_2.Z(fragment.binding.loadingView)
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
                        b_2.j0(fragment.binding.loadingView)
                    }
                }
            }
        }
        return Unit
    }
}
