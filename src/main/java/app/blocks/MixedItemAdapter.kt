/*
 * Binds one of three card layouts (news, program or top program), chosen once by the viewType
 * given to the constructor rather than per item. Every item in the list must match that layout,
 * because holders, bindings and items are cast without checks and a mismatch throws
 * ClassCastException. A full bind sets text, Glide images with a placeholder, the rating and
 * channel icon, the bookmark state and click listeners. The overload that takes payloads applies
 * SlideshowItemChange updates to the bookmark check only.
 */
package app.blocks

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import app.ui.base2.SavedStateListAdapter
import app.ui.binding.NewsBinding
import app.ui.binding.ProgramBinding
import app.ui.binding.TopProgramBinding
import app.ui.common.loadDrawableCompat
import com.bumptech.glide.Glide
import app.banner.HistoryToggleHolder
import app.banner.NotesToggleHolder
import app.banner.SubpageToggleHolder
import com.ldf.tele7.R
import explorer.viewitem.ProgramViewItem
import explorer.viewitem.NewsViewItem
import explorer.viewitem.TopProgram
import explorer.viewitem.ReplayPlatform

class MixedItemAdapter(
	diffCallback: DiffUtil.ItemCallback<Any>,
	val viewType: Int
) : SavedStateListAdapter<Any>(diffCallback) {
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The adapter-wide viewType, not a per-position value, picks the branch, so every position
        // is bound the same way.
        when (viewType) {
            0 -> {
                holder as NotesToggleHolder
                // currentItems() is the base adapter's list; this cast assumes an adapter built
                // with viewType 0 holds only NewsViewItem.
                val item = currentItems()[position] as NewsViewItem
                (holder.binding as NewsBinding).apply {
                    title.setText(item.title)
                    date.setText(item.date)
                    image.scaleType = ImageView.ScaleType.CENTER_CROP
                    // Glide shows the placeholder while loading and the same drawable if the load
                    // fails.
                    Glide.with(holder.context)
                        .load(item.imageUrl)
                        .centerCrop()
                        .placeholder(R.drawable.image_background_placeholder)
                        .error(R.drawable.image_background_placeholder)
                        .into(image)
                    // The icon depends on the position of the item's type
                    when (item.type.ordinal) {
                        // Ordinal 0 clears the icon, and 1 and 2 set the podcast and video icons.
                        // Any other ordinal leaves whatever icon an earlier bind set on this
                        // recycled view.
                        0 -> {
                            icon.setImageDrawable(null)
                            android.support.v4.media.session.b_2.Z(icon)
                        }

                        1 -> {
                            icon.setImageResource(R.drawable.ic_podcast)
                            android.support.v4.media.session.b_2.j0(icon)
                        }

                        2 -> {
                            icon.setImageResource(R.drawable.ic_video)
                            android.support.v4.media.session.b_2.j0(icon)
                        }
                    }
                    bookmarkButton.apply {
                        // Checkability follows the login state and the checked state follows the
                        // bookmark flag.
                        isCheckable = item.isLoggedIn
                        isChecked = item.isBookmarked
                        // Set again on each bind so a recycled card reports to the item it now
                        // shows.
                        onCheckedChangeListener = { item.clickBookmark() }
                    }
                    // clickItem is nullable here; when it is null the root still gets a listener,
                    // which then does nothing.
                    root.setOnClickListener { item.clickItem?.invoke() }
                }
            }

            1 -> {
                holder as HistoryToggleHolder
                val item = currentItems()[position] as ProgramViewItem
                val ctx = holder.context
                (holder.binding as ProgramBinding).apply {
                    title.setText(item.title)
                    subtitle.setText(item.tags)
                    item.rating?.let {
                        // The program rating goes through toInt() before display, while the
                        // top-program branch passes its rating unchanged.
                        notes.setNumber(it.toInt())
                        android.support.v4.media.session.b_2.j0(notes)
                    } ?:
                    android.support.v4.media.session.b_2.Z(notes)
                    // With a channel image URL the icon is loaded and shown; without one it is
                    // cleared, so a recycled card does not keep the previous item's channel.
                    item.channelImageUrl?.let {
                        Glide.with(ctx).load(it).fitCenter()
                            .into(icon)
                        android.support.v4.media.session.b_2.j0(icon)
                    } ?: run {
                        icon.setImageDrawable(null)
                        android.support.v4.media.session.b_2.Z(icon)
                    }
                    image.scaleType = ImageView.ScaleType.CENTER_CROP
                    Glide.with(ctx)
                        .load(item.imageUrl)
                        .centerCrop()
                        .placeholder(R.drawable.image_background_placeholder)
                        .error(R.drawable.image_background_placeholder)
                        .into(image)
                    bookmarkButton.isCheckable = item.isLoggedIn
                    bookmarkButton.isChecked = item.isBookmarked
                    bookmarkButton.onCheckedChangeListener = { item.clickBookmark() }
                    root.setOnClickListener { item.clickItem() }
                }
            }

            else -> {
                // This branch covers every viewType other than 0 and 1.
                holder as SubpageToggleHolder
                val item = currentItems()[position] as TopProgram
                val ctx = holder.context
                (holder.binding as TopProgramBinding).apply {
                    val icUrl = item.channelImageUrl
                    title.setText(item.title)
                    subtitle.setText(item.subtitle)
                    item.rating?.let {
                        notes.setNumber(it)
                        android.support.v4.media.session.b_2.j0(notes)
                    } ?:
                    android.support.v4.media.session.b_2.Z(notes)
                    icUrl?.let {
                        Glide.with(ctx).load(it).fitCenter()
                            .into(icon)
                        android.support.v4.media.session.b_2.j0(icon)
                    } ?: run {
                        icon.setImageDrawable(null)
                        android.support.v4.media.session.b_2.Z(icon)
                    }
                    image.scaleType = ImageView.ScaleType.CENTER_CROP
                    Glide.with(ctx)
                        .load(item.imageUrl)
                        .centerCrop()
                        .placeholder(R.drawable.image_background_placeholder)
                        .error(R.drawable.image_background_placeholder)
                        .into(image)
                    // Platforms are matched by id against item.position. With no match,
                    // channelImage is cleared.
                    ReplayPlatform.platforms.find { it.id == item.position }?.let {
                        // Loads the icon resource of the first platform whose id matches.
                        channelImage.setImageDrawable(ctx.loadDrawableCompat(it.iconRes))
                    } ?: channelImage.setImageDrawable(null)
                    bookmarkButton.isCheckable = item.isLoggedIn
                    bookmarkButton.isChecked = item.isBookmarked
                    // Unlike the other two branches, this one hands the new checked value to the
                    // item's bookmark callback.
                    bookmarkButton.onCheckedChangeListener = { checked -> item.clickBookmark.invoke(checked) }
                    root.setOnClickListener { item.clickItem() }
                }
            }
        }
        // Runs after whichever branch bound the holder.
        super.onBindViewHolder(holder, position)
    }

	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int
	): RecyclerView.ViewHolder {
		// Uses the constructor's viewType through this.viewType, not the parameter, so the holder
		// made here always matches the branch onBindViewHolder takes.
		return when(this.viewType) {
			0 -> NotesToggleHolder(NewsBinding.inflate(LayoutInflater.from(parent.context),parent,false))
			1 -> HistoryToggleHolder(ProgramBinding.inflate(LayoutInflater.from(parent.context),parent,false))
			else -> SubpageToggleHolder(TopProgramBinding.inflate(LayoutInflater.from(parent.context),parent,false))
		}
	}

	/**
	 * A non-empty payload list triggers a partial bind that only updates the bookmark check,
	 * leaving text and images untouched. Payloads that are not SlideshowItemChange are skipped. An
	 * empty list falls back to a full bind through super.
	 */
	override fun onBindViewHolder(
		holder: RecyclerView.ViewHolder,
		position: Int,
		payloads: MutableList<Any>
	) {
        // These holder casts hold because onCreateViewHolder builds the holder type for the same
        // viewType.
        when (viewType) {
            0 -> {
                holder as NotesToggleHolder
                if (payloads.isNotEmpty())
                    // Each SlideshowItemChange is applied in order, so the last one wins: payloads
                    // with checked true and then false leave the button unchecked.
                    payloads.filterIsInstance(SlideshowItemChange::class.java)
                        .forEach {
                            run {
                                (holder.binding as NewsBinding)
                                    .bookmarkButton
                                    .isChecked = it.checked
                            }
                        }
                else super.onBindViewHolder(holder, position, payloads)
            }

            1 -> {
                holder as HistoryToggleHolder
                if (payloads.isNotEmpty())
                    // Same partial path as above, for program cards.
                    payloads.filterIsInstance(SlideshowItemChange::class.java)
                        .forEach {
                            run {
                                (holder.binding as ProgramBinding)
                                    .bookmarkButton
                                    .isChecked = it.checked
                            }
                        }
                else super.onBindViewHolder(holder, position, payloads)
            }

            else -> {
                holder as SubpageToggleHolder
                if (payloads.isNotEmpty())
                    // Same partial path, for top-program cards.
                    payloads.filterIsInstance(SlideshowItemChange::class.java)
                        .forEach {
                            run {
                                (holder.binding as TopProgramBinding)
                                    .bookmarkButton
                                    .isChecked = it.checked
                            }
                        }
                else super.onBindViewHolder(holder, position, payloads)
            }
        }
	}
    
}
