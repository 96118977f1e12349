package app.ui.base2

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import java.lang.ref.WeakReference

abstract class SavedStateListAdapter<T : Any>(
    diffCallback: DiffUtil.ItemCallback<T>,
) : ListAdapter<T, ViewHolder>(diffCallback) {

    /**
     * Keyed by holder id, so nested scroll state survives when the item is bound to a different
     * holder instance.
     */
    private val savedStates = hashMapOf<String, Parcelable?>()
    /**
     * Keyed by the hashCode of holders that are currently bound. Entries are removed on recycle.
     */
    private val holderReferences = hashMapOf<Int, ViewHolderRef>()

    fun clearSavedStates() {
        savedStates.clear()
        holderReferences.clear()
    }

    fun currentItems() = currentList

    fun submitListKeepingState(newList: List<T>?) {
        // Captures the nested state of holders still bound before the new list is diffed, so items
        // bound again afterwards can restore it.
        holderReferences.values.forEach { holderRef ->
            holderRef.reference.get()?.let { holder ->
                savedStates[holderRef.id] = holder.layoutManager()?.onSaveInstanceState()
            }
        }
        // Cleared because onBindViewHolder registers each holder again as it binds it.
        holderReferences.clear()
        submitList(newList)
    }

    override fun getItemCount() = currentItems().size

    /**
     * Restores the saved state of the holder's nested LayoutManager, if any,
     * and keeps a reference to the holder so its state can be saved later.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is SavedStateHolder) {
            holder.layoutManager()?.let { layoutManager ->
                val savedState = savedStates[holder.id]
                // make sure that there is an existing save state
                if (savedState != null) {
                    layoutManager.onRestoreInstanceState(savedState)
                } else {
                    // no saved state: show the nested list from its start
                    layoutManager.scrollToPosition(0)
                }
            }
            holderReferences[holder.hashCode()] = ViewHolderRef(
                id = holder.id,
                reference = WeakReference(holder),
            )
        }
    }

    /**
     * If the view bound to a ViewHolder gets recycled, save its current state, so that it can be
     * restored in onBindViewHolder.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        if (holder is SavedStateHolder) {
            // A null state is stored too, so the next bind of this id scrolls back to the start.
            savedStates[holder.id] = holder.layoutManager()?.onSaveInstanceState()
            holderReferences.remove(holder.hashCode())
        }
        super.onViewRecycled(holder)
    }
}
