package app.countryedit

import android.view.LayoutInflater
import android.view.ViewGroup
import app.blocks.ItemDiffCallback
import app.ui.base2.SavedStateListAdapter
import app.ui.binding.FrameTextAltBinding
import app.ui.input.MenuClickListener

/**
 * Items count as the same entry when their ids match, so a changed label on an existing id is
 * still the same item.
 */
class EditCountryAdapter(
    private val listener: EditCountryHandler
) : SavedStateListAdapter<EditCountryViewItem, EditCountryViewHolder>(ItemDiffCallback<EditCountryViewItem> { one, two ->
    one.id == two.id
}) {
    override fun getItemCount(): Int = currentList.size

    override fun onBindViewHolder(holder: EditCountryViewHolder, position: Int) {
        // The label lets the click listener receive the view item itself rather than the binding,
        // which is the inner receiver.
        with(getItem(position)) item@{
            with(holder.binding) {
                textView.text = text
                root.setOnClickListener(MenuClickListener(
                    6,
                    holder,
                    this@item,
                ))
            }
        }
        // The superclass bind runs after the text and click listener are set.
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
