/*
 * Only kind 3 runs here: it updates a LastNewsFragment's loader, toolbar title, list padding and
 * adapter content from a data, error or loading state. Every other kind throws
 * UnsupportedOperationException.
 */
package app.ui.model

import app.ui.binding.FragmentLastNewsBinding
import app.ui.common.hide
import app.ui.common.show
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.ErrorState
import com.ldf.tele7.ui.LoadingState
import com.ldf.tele7.ui.UiBase
import com.ldf.tele7.ui.feature.lastnews.LastNewsFragment
import explorer.NoExplorerData
import explorer.items.ExplorerListItem
import explorer.viewitem.BlockItem

// Shared callback whose behaviour is selected by [id]; [receiver] is the captured receiver.
class SwitchLambda(val receiver: Any?, val id: Int) : Function1<Any?, Any?> {

    /**
     * Secondary form that takes id first; its third argument is ignored.
     */
    constructor(id: Int, receiver: Any?, unused: Any?) : this(receiver, id)

    /**
     * The branch is picked by id, and both receiver and p1 are cast to the types that branch expects. A
     * mismatch throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (id) {
            3 -> {
                receiver as LastNewsFragment
                val adapter = receiver.adapter
                p1 as UiBase
                // A data state carries an ExplorerListItem: its title goes to the toolbar and its
                // listing blocks go to the adapter, after the loader is hidden.
                if (p1 is DataWrapper<*>) {
                    (receiver.binding as FragmentLastNewsBinding).loader.hide()
                    val textView = (receiver.binding as FragmentLastNewsBinding).toolbar.title
                    val explorerListState = p1.data as ExplorerListItem
                    textView.text = explorerListState.title
                    receiver.applyContentPadding(true)
                    adapter.value.submitListKeepingState(explorerListState.listingBlocks)
                } else if (p1 is ErrorState) {
                    (receiver.binding as FragmentLastNewsBinding).loader.hide()
                    val recyclerView = (receiver.binding as FragmentLastNewsBinding).recyclerView
                    // Only the bottom padding is reset to 0; the other three sides keep their
                    // current values.
                    recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop, recyclerView.paddingRight, 0)
                    receiver.applyContentPadding(false)
                    // A null error submits null, and an error of any type other than
                    // NoExplorerData throws ClassCastException.
                    adapter.value.submitListKeepingState((p1.error as NoExplorerData?)?.viewItems as List<BlockItem>?)
                } else {
                    // Any UiBase that is neither data, error nor loading ends here and throws.
                    if (p1 !is LoadingState) throw NoWhenBranchMatchedException()
                    // Loading empties the list and clears saved states before the loader is shown.
                    adapter.value.submitListKeepingState(emptyList())
                    adapter.value.clearSavedStates()
                    (receiver.binding as FragmentLastNewsBinding).loader.show()
                }
                return Unit
            }
            // The other kinds are in SwitchLambdaParts.kt, out of the build.
            else -> throw UnsupportedOperationException("SwitchLambda kind $id is out of the build")
        }
    }
}
