/*
 * One View.OnClickListener class serves many unrelated click targets: the int kind picks a branch,
 * and target is cast to the type that branch expects, so a mismatched pair throws
 * ClassCastException only when clicked. Kinds 0, 1, 2, 16, 24 and 25 navigate up through a
 * fragment's view model navigator. Item and button models run their stored click lambdas.
 * Text-field widgets and controllers clear text or toggle password masking while keeping the
 * caret. The offer dialog reads a typed command and dismisses itself. The view argument is used
 * only by the final fallback branch.
 */
package app.dailymotion

import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.viewModelScope
import com.ldf.tele7.ui.component.xml.AddBookmarkButton
import com.ldf.tele7.ui.component.xml.InputText
import com.ldf.tele7.ui.component.xml.Search
import com.ldf.tele7.ui.feature.dailymotionplayer.DailymotionFragment
import com.ldf.tele7.ui.feature.lastnews.LastNewsFragment
import com.ldf.tele7.ui.feature.account.bookmarks.ArticleBookmarksFragment
import com.ldf.tele7.ui.feature.dallevex.DalleVexFragment
import com.ldf.tele7.ui.feature.platforms.catalog.CatalogFragment
import explorer.viewitem.TitleViewItem
import explorer.viewitem.ExplorerBlock
import explorer.viewitem.NewsViewItem
import explorer.viewitem.ReplayPlatformViewItem
import explorer.viewitem.SlideshowCatalogProgramViewItem
import explorer.viewitem.SlideshowCatalogProgramsViewItem
import explorer.viewitem.StreamingPlatformViewItem
import explorer.viewitem.TopProgram
import explorer.viewitem.ErrorItem
import app.ui.items.ComposeButtonItem
import explorer.items.ClickableViewItem
import explorer.items.ActionViewItem
import app.ui.button.ActionButtonUiModel
import app.ui.base.BaseWebViewFragment
import media.MediaItem
import media.MediaEntry
import media.MediaFlagEntry
import navigation.NavigatorImpl
import offer.OfferPresenterFragment
import textfield.InputTextController
import textfield.SearchController
import textfield.PasswordController
import io.didomi.sdk.view.mobile.DidomiToggle
import kotlinx.coroutines.launch

/**
 * target and kind are fixed at construction, so a given instance runs the same branch on every
 * click.
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Each navigate-up branch casts the navigator to NavigatorImpl, which throws if
                // the view model holds another implementation.
                val fragment = target as DailymotionFragment
                (fragment.viewModel.value.navigator as NavigatorImpl).navigateUp()
            }
            1 -> {
                val fragment = target as CatalogFragment
                (fragment.viewModel.value.navigator as NavigatorImpl).navigateUp()
            }
            2 -> {
                val fragment = target as BaseWebViewFragment
                (fragment.getViewModel().navigator as NavigatorImpl).navigateUp()
            }
            3 -> {
                val button = target as AddBookmarkButton
                // When toggleOnClick is false the checked state is left alone, but the listener
                // below still fires, receiving the unchanged value.
                if (button.toggleOnClick) {
                    button.isChecked = !button.isChecked
                }
                button.onCheckedChangeListener?.invoke(button.isChecked)
            }
            4 -> {
                val input = target as InputText
                // Clicks on an InputText that is not a password field do nothing.
                if (input.isPasswordField) {
                    val editText = input.inputEditText
                    // The selection is read before the transformation and input type change and
                    // restored at the end, so the caret or selected range survives the swap.
                    val selectionStart = editText.selectionStart
                    val selectionEnd = editText.selectionEnd
                    val wasVisible = input.isPasswordVisible
                    input.isPasswordVisible = !wasVisible
                    // wasVisible true means the text is being hidden again, so the password mask
                    // is applied; false means it is being revealed, so the mask is removed with
                    // null.
                    editText.transformationMethod = if (wasVisible) PasswordTransformationMethod.getInstance() else null
                    input.updatePasswordIcon()
                    // Text class with the visible password variation, or with the password variation
                    editText.inputType = InputType.TYPE_CLASS_TEXT or if (input.isPasswordVisible) InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else InputType.TYPE_TEXT_VARIATION_PASSWORD
                    editText.setSelection(selectionStart, selectionEnd)
                }
            }
            5 -> (target as Search).setText("")
            6 -> {
                val dialog = target as OfferPresenterFragment
                val viewModelLazy = dialog.viewModel
                val text = dialog.binding.input.text.toString()
                // Example: "cmimedia=0" clears the stored media, "cmimedia=42" calls
                // setCmiMedia("42"), a bare "cmimedia=" passes an empty id, and text without the
                // prefix changes nothing.
                if (text.startsWith("cmimedia=")) {
                    val mediaId = text.removePrefix("cmimedia=")
                    if (mediaId == "0") {
                        // Both changes are launched in the view model's scope rather than awaited,
                        // so the click handler returns at once.
                        val viewModel = viewModelLazy.value
                        viewModel.viewModelScope.launch { viewModel.clearCmiMedia() }
                    } else {
                        val viewModel = viewModelLazy.value
                        viewModel.viewModelScope.launch { viewModel.setCmiMedia(mediaId) }
                    }
                }
                // Runs for every input, matched or not; the state-loss variant dismisses even
                // after the fragment's state has been saved.
                dialog.dismissAllowingStateLoss()
            }
            // Kinds 7, 8 and 13 hold nullable actions, so a click does nothing until one is set;
            // the other item kinds always invoke theirs.
            7 -> (target as TitleViewItem).rightButtonClickListener?.invoke()
            8 -> (target as ExplorerBlock).clickAction?.invoke()
            9 -> (target as ErrorItem).clickAction.invoke()
            10 -> (target as ReplayPlatformViewItem).clickAction.invoke()
            11 -> (target as SlideshowCatalogProgramsViewItem).itemClickAction.invoke()
            12 -> (target as SlideshowCatalogProgramViewItem).clickAction.invoke()
            13 -> (target as NewsViewItem).clickItem?.invoke()
            14 -> (target as TopProgram).clickItem.invoke()
            15 -> (target as StreamingPlatformViewItem).clickAction.invoke()
            16 -> {
                val fragment = target as ArticleBookmarksFragment
                (fragment.viewModel.value.navigator as NavigatorImpl).navigateUp()
            }
            // Only ItemListAdapter's button row (the search's footer) hands kind 17 on.
            17 -> (target as ComposeButtonItem).clickAction.invoke()
            18 -> (target as ClickableViewItem).clickAction.invoke()
            19 -> (target as ActionViewItem).clickAction.invoke()
            20 -> (target as ActionButtonUiModel).clickAction.invoke()
            21 -> {
                val controller = target as InputTextController
                val editText = controller.editText
                // With no edit text attached the click is ignored; otherwise the icon state is
                // refreshed after clearing so it matches the now empty field.
                if (editText != null) {
                    editText.text?.clear()
                    controller.refreshIconState()
                }
            }
            22 -> (target as SearchController).clearText()
            23 -> {
                val controller = target as PasswordController
                val editText = controller.editText
                if (editText != null) {
                    val selectionEnd = editText.selectionEnd
                    // Visibility is read from the current transformation rather than a stored
                    // flag, so the toggle follows whichever code set the mask last.
                    if (editText.transformationMethod is PasswordTransformationMethod) {
                        editText.transformationMethod = null
                    } else {
                        editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // selectionEnd is -1 when the field has no selection, so the caret is only
                    // restored from a valid index; any selected range collapses to its end.
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd)
                    }
                    controller.refreshIconState()
                }
            }
            24 -> {
                val fragment = target as LastNewsFragment
                (fragment.viewModel.value.navigator as NavigatorImpl).navigateUp()
            }
            25 -> {
                val fragment = target as DalleVexFragment
                (fragment.viewModel.navigator as NavigatorImpl).navigateUp()
            }
            26 -> (target as MediaItem).clickAction.invoke()
            27 -> (target as MediaEntry).clickAction.invoke()
            28 -> (target as MediaFlagEntry).clickAction.invoke()
            else -> DidomiToggle.a(target as DidomiToggle, view)
        }
    }
}
