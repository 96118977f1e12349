/*
 * Shows a mixed list of MediaEntry values with one row layout for each ViewType: slides,
 * carousels, spacers, text, buttons and ads. getItemViewType maps each entry class to a ViewType
 * ordinal. onCreateViewHolder turns that ordinal back into a holder, and onBindViewHolder binds
 * only when the holder type and the entry type match. Payload binds update a slide's bookmark
 * state or a carousel's list in place. Ad rows share one content layout, which binding fills and
 * recycling empties, so an already loaded ad view can move between holders.
 */
package app.list.adapter

import android.support.v4.media.session.b_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.banner.AdLoadListener
import app.ui.base2.SavedStateListAdapter
import binding.CarouselLayoutBinding
import app.ui.binding.ConstraintComposeButtonBinding
import app.ui.binding.ConstraintLayoutBinding
import app.ui.binding.TitleBinding
import app.ui.binding.LottieLayoutBinding
import binding.SlideshowBookmarkBinding
import app.blocks.CatalogSectionChange
import app.blocks.ItemDiffCallback
import app.blocks.SlideshowCatalogAction
import app.blocks.SlideshowItemChange
import app.dailymotion.ClickDispatcher
import click.ClickTarget
import com.bumptech.glide.Glide
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.ldf.tele7.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listitem.AdEntry
import listitem.ButtonEntry
import media.MediaEntry
import media.MediaFlagEntry
import media.MediaListEntry
import media.MediaItem
import listitem.SpacerEntry
import listitem.TextEntry
import viewholder.BookmarkedSlideshowItemViewHolder
import viewholder.ButtonViewHolder
import viewholder.CarouselViewHolder
import viewholder.Content
import viewholder.LottieViewHolder
import viewholder.SpacerViewHolder
import viewholder.TextViewHolder
import viewholder.loadAd

/**
 * By default, item comparison uses ItemDiffCallback cast to MediaEntry; callers may pass their own
 * callback.
 */
class MultiTypeAdapter(
    diffCallback: DiffUtil.ItemCallback<MediaEntry> = ItemDiffCallback(12) as DiffUtil.ItemCallback<MediaEntry>,
) : SavedStateListAdapter<MediaEntry>(diffCallback) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // The when has no else branch, so ViewType has exactly these six entries. A viewType
        // outside the enum's ordinal range, such as -1, makes getOrNull return null and throws
        // instead of creating a holder.
        return when (ViewType.entries.getOrNull(viewType)
            ?: throw IllegalArgumentException("Unknown ViewType")) {
            ViewType.SLIDE -> BookmarkedSlideshowItemViewHolder(
                SlideshowBookmarkBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            ViewType.CAROUSEL -> CarouselViewHolder(
                CarouselLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            ViewType.SPACER -> SpacerViewHolder(
                ConstraintLayoutBinding.inflateEmpty(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            ViewType.TEXT -> TextViewHolder(
                TitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            ViewType.BUTTON -> ButtonViewHolder(
                ConstraintComposeButtonBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
            )

            ViewType.AD -> LottieViewHolder(
                LottieLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = currentItems()[position]
        // Each branch needs both the holder type and the entry type to match; a mismatched pair
        // binds nothing and only reaches super.
        if (holder is BookmarkedSlideshowItemViewHolder && item is MediaFlagEntry) {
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
                notesView.setNumber(note.toInt())
                b_2.j0(notesView)
            } else {
                b_2.Z(notesView)
            }
            val iconView = binding.iconView
            if (iconUrl != null) {
                Glide.with(context).load(iconUrl).fitCenter().into(iconView)
                b_2.j0(iconView)
            } else {
                iconView.setImageDrawable(null)
                b_2.Z(iconView)
            }
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            Glide.with(context).load(item.imageUrl).centerCrop()
                .placeholder(R.drawable.ic_error_outline)
                .error(R.drawable.ic_error_outline).into(imageView)
            bookmarkButton.isCheckable = item.isBookmarkable
            bookmarkButton.isChecked = item.isBookmarked
            bookmarkButton.clickBookmark = item.checkedState
            // Slides report ClickTarget.SLIDE, while rows inside a carousel report
            // ClickTarget.ITEM.
            binding.root.setOnClickListener(ClickDispatcher(item, ClickTarget.SLIDE))
        } else if (holder is ButtonViewHolder && item is ButtonEntry) {
            val binding = holder.binding
            val textView = binding.textView
            val button = binding.button
            val label = item.title
            val text = item.buttonText
            textView.text = label
            button.text = text
            button.setOnClickListener(ClickDispatcher(item, ClickTarget.ACTION))
            binding.composeView.setContent { Content() }
        } else if (holder is TextViewHolder && item is TextEntry) {
            holder.binding.textView.text = item.text
        } else if (holder is LottieViewHolder && item is AdEntry) {
            val binding = holder.binding
            val anim = binding.animationView
            // The loading animation is shown and the content layout hidden first, so a recycled ad
            // holder starts in the loading state before either path below runs.
            anim.visibility = View.VISIBLE
            val layout = binding.contentLayout
            layout.visibility = View.GONE
            if (item.adView != null) {
                // Move the already loaded ad view into this holder
                (item.adView.parent as? ViewGroup)?.removeView(item.adView)
                layout.addView(item.adView)
                anim.visibility = View.GONE
                layout.visibility = View.VISIBLE
            } else {
                val context = holder.itemView.context
                // Without a loaded ad view, each bind creates a new AdManagerAdView, stores it on
                // the holder and adds it to the hidden layout. The listener gets the binding, a
                // reference holding item.ad, and the holder.
                holder.adView = AdManagerAdView(context)
                layout.addView(holder.adView)
                holder.adView?.adListener = AdLoadListener(binding, Ref.ObjectRef<Any?>().apply { element = item.ad }, holder, 0)
                // loadAd runs in a new coroutine on Dispatchers.IO, so the bind returns before the
                // ad has loaded.
                holder.adView?.let { adView ->
                    CoroutineScope(Dispatchers.IO).launch { adView.loadAd(item) }
                }
            }
        } else if (holder is CarouselViewHolder && item is MediaListEntry) {
            // If the nested RecyclerView's adapter is missing or is not a BookmarkedItemAdapter,
            // the safe cast yields null and only the title is updated.
            holder.binding.titleView.text = item.title
            (holder.binding.recyclerView.adapter as? BookmarkedItemAdapter)?.submitListKeepingState(
                item.items
            )
        } else if (holder is SpacerViewHolder && item is SpacerEntry) {
            // A spacer has no content to bind
        }
        // super runs after every branch, including rows that matched no branch.
        super.onBindViewHolder(holder, position)
    }

    /**
     * The first matching check wins, so an entry that satisfies several checks gets the earliest
     * type. MediaSectionEntry shares the spacer layout, but onBindViewHolder binds it only if it
     * is also a SpacerEntry.
     */
    override fun getItemViewType(position: Int): Int {
        val item = currentItems()[position]
        return if (item is MediaListEntry) {
            ViewType.CAROUSEL.ordinal
        } else if (item is MediaFlagEntry) {
            ViewType.SLIDE.ordinal
        } else if (item is SpacerEntry || item is replays.MediaSectionEntry) {
            ViewType.SPACER.ordinal
        } else if (item is TextEntry) {
            ViewType.TEXT.ordinal
        } else if (item is ButtonEntry) {
            ViewType.BUTTON.ordinal
        } else if (item is AdEntry) {
            ViewType.AD.ordinal
        } else {
            // Any other MediaEntry subtype has no layout and fails here.
            throw NoWhenBranchMatchedException()
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // Only SlideshowCatalogAction payloads are handled; other payloads in a non-empty list are
        // skipped, and the row is not fully rebound. An empty list goes to super for a full bind.
        if (payloads.isNotEmpty()) {
            for (payload in payloads.filterIsInstance<SlideshowCatalogAction>()) {
                when (payload) {
                    is SlideshowItemChange -> {
                        if (holder is BookmarkedSlideshowItemViewHolder) {
                            holder.binding.bookmarkButton.isChecked = payload.checked
                        }
                    }

                    is CatalogSectionChange -> {
                        if (holder is CarouselViewHolder) {
                            // This path uses holder.adapter, while the full bind reads
                            // binding.recyclerView.adapter.
                            holder.adapter.submitListKeepingState(payload.items as List<MediaItem>)
                        }
                    }

                    else -> {}
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Emptying contentLayout on recycle detaches any ad view, so the next bind starts with an
     * empty layout instead of stacking a second ad view beside the old one.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is LottieViewHolder) {
            with(holder.binding.contentLayout) {
                val view = if (childCount == 0) null else getChildAt(0)
                if (view != null) {
                    removeView(view)
                }
                removeAllViews()
                removeAllViewsInLayout()
            }
        }
    }
}
