/*
 * Shows catalog cards, each with a catalog image and one or two program rows, in a RecyclerView
 * whose holders are all BookmarkItemHolder over ProgramsBinding. A full bind loads the image with
 * Glide, fills the program rows and wires the card click. A bind with UpdateSlideshowCatalogItems
 * payloads only sets the bookmark checkboxes, so toggling a bookmark does not reload the image.
 */
package app.blocks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import app.banner.BookmarkItemHolder
import app.ui.base2.SavedStateListAdapter
import app.ui.binding.ProgramsBinding
import app.ui.binding.checkbox
import app.ui.binding.container
import com.bumptech.glide.Glide
import com.ldf.tele7.R
import explorer.viewitem.SlideshowCatalogProgramsViewItem
import explorer.viewitem.SlideshowItem
import app.blocks.BlockPayload
import app.blocks.SlideshowCatalogAction

class ListingAdapter(diffCallback: DiffUtil.ItemCallback<Any>) :
    SavedStateListAdapter<Any>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ProgramsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )

        return BookmarkItemHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // Any non-empty payload list returns early without a full bind. Payloads that are not
        // BlockPayload are dropped, so a list holding only such payloads leaves the row as it was.
        if (payloads.isNotEmpty()) {
            val list = payloads.filterIsInstance<BlockPayload>()

            list.forEach { payload ->
                when (payload) {
                    is UpdateSlideshowCatalogItems -> {
                        val card = holder as? BookmarkItemHolder

                        if (card != null) {
                            val firstItem = payload.firstItem
                            val secondItem = payload.secondItem
                            val binding = card.binding as ProgramsBinding

                            binding.firstProgram.checkbox.isChecked = firstItem.isBookmarked

                            // Without a second item, the second checkbox keeps whatever state it
                            // had before.
                            if (secondItem != null) {
                                binding.secondProgram.checkbox.isChecked = secondItem.isBookmarked
                            }
                        }
                    }
                }
            }

            return
        }

        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws for an item that is not a SlideshowItem; other item or holder types get
        // only the superclass bind at the end.
        val item = currentItems()[position] as SlideshowItem

        if (holder is BookmarkItemHolder && item is SlideshowCatalogProgramsViewItem) {
            val programsViewItem = item

            val holder = holder as BookmarkItemHolder
            val binding = holder.binding as ProgramsBinding

            val imageView = binding.catalogImage
            val firstProgramBinding = binding.firstProgram
            val secondProgramBinding = binding.secondProgram
            val secondProgramContainer = secondProgramBinding.container

            val context = imageView.context

            // The same placeholder drawable shows while loading and after a failed load.
            Glide.with(context).load(programsViewItem.catalogImageUrl).centerCrop()
                .placeholder(R.drawable.image_background_placeholder)
                .error(R.drawable.image_background_placeholder).into(imageView)

            imageView.contentDescription = programsViewItem.contentDescription

            holder.bindItem(firstProgramBinding, programsViewItem.firstProgram)

            programsViewItem.secondProgram?.let {
                holder.bindItem(secondProgramBinding, it)
            }

            // bindItem is skipped for a null secondProgram, so a recycled row may still hold an
            // earlier program; hiding the container is what keeps that old program off screen.
            secondProgramContainer.isGone = programsViewItem.secondProgram == null

            // Each bind replaces the listener left by the previous item on this recycled view.
            binding.root.setOnClickListener {
                item.itemClickAction.invoke()
            }
        }

        super.onBindViewHolder(holder, position)
    }
}
