/*
 * Fills bookmark-list rows from the MediaItem at each position in currentItems(), which comes from
 * SavedStateListAdapter. A full bind writes the title, subtitle, optional note, optional icon,
 * main image, bookmark button state and the row click handler. A bind with payloads changes only
 * the bookmark button's checked state, taken from SlideshowItemChange payloads, and leaves the
 * rest of the row as it was.
 */
package app.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.base2.SavedStateListAdapter
import binding.ItemBookmarkBinding
import app.blocks.ItemDiffCallback
import app.blocks.SlideshowItemChange
import app.dailymotion.ClickDispatcher
import click.ClickTarget
import com.bumptech.glide.Glide
import com.ldf.tele7.R
import media.MediaItem
import viewholder.BookmarkedItemViewHolder

/**
 * Item comparison is delegated to ItemDiffCallback, cast to the MediaItem type this list holds.
 */
class BookmarkedItemAdapter : SavedStateListAdapter<MediaItem>(ItemDiffCallback(11) as DiffUtil.ItemCallback<MediaItem>) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The binding is inflated with attachToParent false because RecyclerView attaches the row
        // itself.
        return BookmarkedItemViewHolder(
            ItemBookmarkBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are not filled, but they still reach super below.
        val item = currentItems()[position]
        if (holder is BookmarkedItemViewHolder) {
            val context = holder.context
            val binding = holder.binding
            val bookmarkButton = binding.bookmarkButton
            val textView = binding.textView
            val subtitleView = binding.subtitleView
            val notesView = binding.notes
            val imageView = binding.imageView
            val iconUrl = item.iconUrl
            val text = item.title
            val subtitle = item.subtitle
            val note = item.note
            textView.text = text
            subtitleView.text = subtitle
            if (note != null) {
                // When the note is null, setNumber is not called, so the old number stays in the
                // view; the GONE visibility set next keeps it from showing.
                notesView.setNumber(note.toInt())
            }
            notesView.visibility = if (note == null) View.GONE else View.VISIBLE
            val iconView = binding.iconView
            if (iconUrl != null) {
                Glide.with(context).load(iconUrl).fitCenter().into(iconView)
            } else {
                // Clearing the drawable and hiding the subtitle stop a recycled row from showing the
                // previous item's icon.
                iconView.setImageDrawable(null)
            }
            // Visibility follows the same null check as the load above, so a row never shows an
            // icon slot without an icon request.
            iconView.visibility = if (iconUrl != null) View.VISIBLE else View.GONE
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            // Glide shows the placeholder while loading and the same error drawable if the load
            // fails.
            Glide.with(context).load(item.imageUrl).centerCrop()
                .placeholder(R.drawable.ic_error_outline)
                .error(R.drawable.ic_error_outline).into(imageView)
            bookmarkButton.isCheckable = item.isBookmarkable
            bookmarkButton.isChecked = item.isBookmarked
            bookmarkButton.clickBookmark = item.checkedState
            // A new ClickDispatcher is created on every bind, so a recycled row reports the item
            // it shows now.
            binding.root.setOnClickListener(ClickDispatcher(item, ClickTarget.ITEM))
        }
        super.onBindViewHolder(holder, position)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            for (payload in payloads.filterIsInstance<SlideshowItemChange>()) {
                if (holder is BookmarkedItemViewHolder) {
                    // With several payloads, the last SlideshowItemChange sets the final checked
                    // state.
                    holder.binding.bookmarkButton.isChecked = payload.checked
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
