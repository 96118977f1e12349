/*
 * Fills a large program cell of a channel's column from a TvGridPrimeProgramViewItem: the shared
 * texts through bindCell, selection, an on-air progress bar, the cover image and the bookmark
 * button. bind sets all of these, while bindFlag, given a PayloadFlagChange, sets only the
 * bookmark's checked state, so a flag update touches nothing else in the cell.
 */
package app.items

import android.view.View
import app.banner.BasePageHolder
import app.tvgrid.viewitem.TvGridPrimeProgramViewItem
import app.tvgrid3.PayloadFlagChange
import app.ui.binding.ConstraintProgramBinding
import com.bumptech.glide.Glide
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.ldf.tele7.R
import com.ldf.tele7.ui.component.xml.AddBookmarkButton

/** A large program cell of a channel's column: picture, progress and bookmark; a tap opens the broadcast. */
class SubItemProgramViewHolder(binding: ConstraintProgramBinding) : BasePageHolder<ConstraintProgramBinding>(binding) {

    /**
     * A getter, so each access reads the button from the current binding instead of keeping a
     * reference.
     */
    private val bookmarkButton get() = binding.bookmarkProgress.bookmarkButton as AddBookmarkButton

    fun bind(item: TvGridPrimeProgramViewItem) {
        bindCell(binding.cell, item.startHour, item.title, item.tags, item.note)
        binding.root.isSelected = item.isCurrent
        val progress = binding.bookmarkProgress.miniPlayerProgress as LinearProgressIndicator
        // The bar shows only while the program is on air, but its progress is set either way,
        // without animation.
        progress.visibility = if (item.onAir) View.VISIBLE else View.GONE
        progress.setProgress(item.progress, false)
        Glide.with(context).load(item.imageUrl).centerCrop()
            .placeholder(R.drawable.image_background_placeholder)
            .error(R.drawable.image_background_placeholder)
            .into(binding.bookmarkProgress.coverImage as android.widget.ImageView)
        bookmarkButton.setCheckable(item.isBookmarkable)
        bookmarkButton.setChecked(item.isBookmarked)
        bookmarkButton.clickAction = { item.onBookmarkClick(it) }
        binding.root.setOnClickListener { item.onClick(item.id) }
    }

    fun bindFlag(change: PayloadFlagChange) {
        bookmarkButton.setChecked(change.checked)
    }
}
