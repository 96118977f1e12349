/*
 * Renders country items as clickable text rows. Each bound row shows the item's text and, on
 * click, passes the whole item to the handler its holder was built with. The adapter takes that
 * handler in its constructor and gives it to every holder it creates.
 */
package app.countryedit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.blocks.ItemDiffCallback
import app.ui.base2.SavedStateListAdapter
import app.ui.binding.FrameTextAltBinding

class EditCountryAdapter(
    private val listener: EditCountryHandler
) : SavedStateListAdapter<EditCountryViewItem>(ItemDiffCallback(9) as DiffUtil.ItemCallback<EditCountryViewItem>) {
    override fun getItemCount(): Int = currentList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever builds EditCountryViewHolder.
        holder as EditCountryViewHolder
        with(getItem(position)) item@{
            with(holder.binding) {
                textView.text = text
                // MenuClickListener's kind 6 (the click hub is still out): the holder's handler
                // gets the item.
                root.setOnClickListener { holder.onCountrySelected(this@item) }
            }
        }
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EditCountryViewHolder {
        return EditCountryViewHolder(
            FrameTextAltBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            listener
        )
    }
}
