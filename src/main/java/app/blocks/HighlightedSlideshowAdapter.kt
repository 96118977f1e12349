/*
 * Binds a mixed list of program items and ad items to RecyclerView view holders, choosing each
 * holder type from the item's class through SlideshowViewType ordinals. The first view creation
 * reads the screen width and a height proportion once and stores a shared item height and aspect
 * ratio. Every bind then sizes its card from those stored fields, so they stay 0 until a holder
 * has been created. Program items get an image, channel logo, texts, rating and bookmark state. Ad
 * items either reuse the item's own ad view or get a new one whose load starts in a coroutine, and
 * payload binds only refresh the bookmark checkbox.
 */
package app.blocks

import android.support.v4.media.session.b_2
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView.LayoutParams as g0_2
import app.banner.AdLoadListener
import app.banner.AdViewHolder
import app.banner.ButtonClickListener
import app.banner.FavoriteToggleHolder
import app.banner.NativeAdLoadSuspend
import app.coroutines.CoroutineLauncher
import app.coroutines.scheduling.IoDispatcher
import app.ui.base2.SavedStateListAdapter
import app.ui.binding.AdItemBinding
import app.ui.binding.addBookmarkButton
import app.ui.binding.ProgramItemBinding
import app.ui.model.StringUtils
import app.utils.DimensionUtils
import com.bumptech.glide.Glide
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.ldf.tele7.R
import explorer.viewitem.AdViewItem
import explorer.viewitem.ProgramViewItem
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class HighlightedSlideshowAdapter(config: DiffUtil.ItemCallback<Any>) : SavedStateListAdapter<Any>(config) {
    private var sizesComputed = false
    private var screenWidth = 0
    private var itemHeight = 0
    /**
     * Item width over item height, set together with the other sizes. For a 1080 px screen and a
     * height proportion of 0.5, itemHeight is 540 and aspectRatio is 2.0.
     */
    @JvmField var aspectRatio = 0f
    /**
     * The view type is the enum ordinal, which onCreateViewHolder maps back through
     * SlideshowViewType.entries, so reordering the enum changes both sides together. Any other item
     * type returns -1, which has no entry and makes view creation throw.
     */
    override fun getItemViewType(position: Int): Int {
        val viewItem = currentItems()[position]
        return if (viewItem is AdViewItem) {
            SlideshowViewType.AD.ordinal
        } else if (viewItem is ProgramViewItem) {
            SlideshowViewType.PROGRAM.ordinal
        } else {
            -1
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // Item sizes are derived from the screen width once, on the first view creation.
        if (!sizesComputed) {
            val heightProportion = DimensionUtils.getDimension(
                parent.context.resources, R.dimen.program_thumb_height_proportion
            )
            screenWidth = parent.context.resources.displayMetrics.widthPixels
            itemHeight = (heightProportion * screenWidth).toInt()
            aspectRatio = screenWidth.toFloat() / itemHeight
            sizesComputed = true
        }
        // getOrNull turns any out-of-range view type into the null branch, so it raises
        // IllegalArgumentException rather than an index error.
        return when (
            SlideshowViewType.entries.getOrNull(viewType)
        ) {
            SlideshowViewType.PROGRAM -> {
                FavoriteToggleHolder(
                    ProgramItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            SlideshowViewType.AD -> {
                AdViewHolder(
                    AdItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            null -> {
                throw IllegalArgumentException("Unknown BlockViewType")
            }
        }
    }

    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        if (payloads.isNotEmpty()) {
            // Payloads of other types are dropped. A SlideshowItemChange reaching an ad holder
            // changes nothing.
            val blocksPayloads = payloads.filterIsInstance<BlockPayload>()
            for (blocksPayload in blocksPayloads) {
                if (blocksPayload is SlideshowItemChange) {
                    if (viewHolder is FavoriteToggleHolder) {
                        val programItemBinding = viewHolder.binding as ProgramItemBinding
                        // Only the checked state is touched, so the rest of the row keeps what the
                        // last full bind set.
                        programItemBinding.addBookmarkButton.isChecked = blocksPayload.checked
                    }
                }
            }
        } else {
            // With no payloads the bind is a full one, handed to the superclass.
            super.onBindViewHolder(viewHolder, position, payloads)
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val viewItem = currentItems()[position]
        if (viewHolder is FavoriteToggleHolder && viewItem is ProgramViewItem) {
            val programItemBinding = viewHolder.binding as ProgramItemBinding
            val context = viewHolder.context
            val proportion = DimensionUtils.getDimension(
                programItemBinding.root.context.resources, R.dimen.program_text_height_proportion
            )
            // The card width never exceeds the screen. With itemHeight 540 and aspectRatio 2.0, a
            // proportion of 1.5 gives round(1.5 × 540) = 810. A proportion of 2.5 is not below
            // 2.0, so it falls back to the full 1080.
            val cardWidth = if (proportion < aspectRatio) {
                (proportion * itemHeight).roundToInt()
            } else {
                screenWidth
            }
            // g0_2 is RecyclerView.LayoutParams, so the card is given a fixed width and the shared
            // item height.
            programItemBinding.card.layoutParams =
                g0_2(cardWidth, itemHeight)
            val subtitle = viewItem.subtitle
            val title = viewItem.title
            val imageUrl = viewItem.imageUrl
            if (imageUrl != null) {
                Glide.with(context).load(imageUrl).centerCrop()
                    .into(programItemBinding.programImage)
                b_2.j0(programItemBinding.programImage)
            } else {
                // The drawable is cleared explicitly so that a recycled holder does not keep the
                // previous item's image.
                programItemBinding.programImage.setImageDrawable(null)
                b_2.Z(programItemBinding.programImage)
            }
            val channelLogo = programItemBinding.channelLogo
            val subtitleText = programItemBinding.subtitleText
            val titleText = programItemBinding.titleText
            val addBookmarkButton = programItemBinding.addBookmarkButton
            val notesView = programItemBinding.notes
            channelLogo.scaleType = ImageView.ScaleType.CENTER_CROP
            Glide.with(context)
                .load(viewItem.channelImageUrl)
                .fitCenter()
                .placeholder(R.drawable.channel_placeholder)
                .error(R.drawable.channel_placeholder)
                .into(programItemBinding.channelLogo)
            programItemBinding.labelText.text = viewItem.tags
            // A missing title moves the subtitle into the title slot. Title "" with subtitle
            // "News" shows "News" as the title and an empty subtitle.
            if (StringUtils.isNullOrEmpty(title)) {
                titleText.text = subtitle
                subtitleText.text = null
            } else {
                titleText.text = title
                subtitleText.text = subtitle
            }
            val rating = viewItem.rating
            if (rating != null) {
                notesView.setNumber(rating.toInt())
                b_2.j0(notesView)
            } else {
                b_2.Z(notesView)
            }
            // The button can be toggled only for a logged-in user. Its shown state comes from the
            // item's bookmark flag on every full bind.
            addBookmarkButton.setCheckable(viewItem.isLoggedIn)
            addBookmarkButton.setChecked(viewItem.isBookmarked)
            // The listener is replaced on each bind and captures the current item, so a recycled
            // holder acts on the item it now shows.
            addBookmarkButton.bookmarkClickListener = { viewItem.clickBookmark() }
            programItemBinding.root.setOnClickListener(
                ButtonClickListener(
                    viewItem, 0
                )
            )
        } else if (viewHolder is AdViewHolder) {
            // An ad holder paired with a non-ad item gets no type-specific binding here.
            if (viewItem is AdViewItem) {
                val adItemBinding = viewHolder.binding as AdItemBinding
                val proportion = DimensionUtils.getDimension(
                    adItemBinding.root.context.resources,
                    R.dimen.program_text_height_proportion
                )
                val cardWidth = if (proportion < aspectRatio) {
                    (proportion * itemHeight).roundToInt()
                } else {
                    screenWidth
                }
                adItemBinding.card.layoutParams =
                    g0_2(cardWidth, itemHeight)
                // The shared reference lets AdLoadListener and the load coroutine work on the same
                // item object.
                val itemRef = Ref.ObjectRef<AdViewItem>()
                itemRef.element = viewItem
                val adManagerAdView = viewItem.adManagerAdView
                // The container may still hold the ad view from a previous bind of this recycled
                // holder, so it is emptied first.
                adItemBinding.adContainer.removeAllViews()
                if (adManagerAdView != null) {
                    val parent = adManagerAdView.parent
                    (parent as? ViewGroup)?.removeView(adManagerAdView)
                    adItemBinding.adContainer.addView(adManagerAdView)
                } else {
                    // The new view is stored on the holder, and its listener receives the binding,
                    // the item reference and the holder.
                    val adView = AdManagerAdView(viewHolder.itemView.context)
                    viewHolder.adView = adView
                    adItemBinding.adContainer.addView(adView)
                    viewHolder.adView?.adListener = AdLoadListener(
                        adItemBinding, itemRef, viewHolder, 1
                    )
                    val loadingAdView = viewHolder.adView
                    if (loadingAdView != null) {
                        // Loading runs in a scope on the IO dispatcher rather than on the bind
                        // call itself.
                        CoroutineLauncher.launch(
                            CoroutineLauncher.scope(
                                IoDispatcher.instance
                            ),
                            null,
                            null,
                            NativeAdLoadSuspend(
                                itemRef.element, loadingAdView, null
                            ),
                            3
                        )
                    }
                }
            }
        }
        // This call runs for every holder and item pair, after any type-specific binding above.
        super.onBindViewHolder(viewHolder, position)
    }
}
