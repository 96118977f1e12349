/*
 * Shows a TV grid as a RecyclerView list of GridItem rows, choosing a row layout per item and
 * filling it with that item's data. getItemViewType turns each item into a number,
 * onCreateViewHolder uses that number as an index into TvGridViewType.entries to build a holder,
 * and onBindViewHolder fills the holder only when its class matches the item. Program rows get
 * text, Glide images, a progress bar and bookmark state. Ad rows either move an ad view the item
 * already holds into the row, or create one and start loading it in a coroutine. Binding the
 * sixth-from-last position calls onNearEnd, and payload binds update only the bookmark check
 * state.
 */
package app.tvgrid3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.ldf.tele7.R
import kotlin.jvm.internal.Ref

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.iterator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import app.blocks.ItemDiffCallback
import app.blocks.SlideshowCatalogAction
import app.blocks.SlideshowItemChange
import app.banner.AdLoadListener
import app.tvgrid.TvGridFragmentLambda
import app.tvgrid.viewitem.AdItem
import app.tvgrid.viewitem.DividerItem
import app.tvgrid.viewitem.EmptyItem
import app.tvgrid.viewitem.EmptyViewItem
import app.tvgrid.viewitem.ErrorItem
import app.tvgrid.viewitem.FilterItem
import app.tvgrid.viewitem.FooterItem
import app.tvgrid.viewitem.GridItem
import app.tvgrid.viewitem.TopBlankItem
import app.tvgrid.viewitem.LoadMoreItem
import app.tvgrid.viewitem.TvGridSimpleViewItem
import app.ui.base2.SavedStateListAdapter
import app.ui.binding.ConstraintAdLoadingBinding
import app.ui.binding.ConstraintButtonTextBinding
import app.ui.binding.ConstraintComposeActionBinding
import app.ui.binding.ConstraintImageTextBinding
import app.ui.binding.ConstraintLayoutBinding
import app.ui.binding.ConstraintLottieBinding
import app.ui.binding.ConstraintTextBinding
import app.ui.binding.ScrollLinearBinding
import app.ui.binding.TvGridSimpleViewBinding
import app.ui.common.ViewFinder
import app.ui.binding.BookmarkProgressBinding
import com.bumptech.glide.Glide
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.material.textview.MaterialTextView
import com.airbnb.lottie.LottieAnimationView
import com.ldf.tele7.ui.component.xml.AddBookmarkButton
import com.ldf.tele7.ui.component.xml.Notes
import com.ldf.tele7.ui.component.xml.TvGridFilter
import items.AdManagerLoadCoroutine
import items.AdViewHolder
import items.ContentViewHolder
import items.DividerViewHolder
import items.EmptyViewHolder
import items.FixedWidthViewHolder
import items.FullScreenStepViewHolder
import items.ItemClickListener
import items.PayloadSimpleViewHolder
import items.TextButtonViewHolder
import items.TitleViewHolder
import items.TvGridFilterViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.ArrayList

/**
 * List adapter for the TV grid whose onNearEnd callback is called by onBindViewHolder when the row
 * six places before the end is bound, so more items can be requested before the user reaches the
 * bottom.
 */
class TvGridAdapter(
    val onNearEnd: TvGridFragmentLambda,
) : SavedStateListAdapter<GridItem>(ItemDiffCallback(15) as DiffUtil.ItemCallback<GridItem>) {
    /**
     * The returned number is later used as an index into TvGridViewType.entries by
     * onCreateViewHolder, so each number here must sit at the position of the enum entry whose
     * holder the matching onBindViewHolder branch expects. This when has no else branch, so it
     * compiles only while it covers every GridItem case.
     */
    override fun getItemViewType(
        position: Int,
    ): Int {
        val item = currentItems()[position]
        return when (item) {
            // DividerItem and TopBlankItem are matched by equality rather than `is`, so only
            // that single instance maps to these types.
            DividerItem -> {
                4
            }

            is FilterItem -> {
                1
            }

            is FooterItem -> {
                6
            }

            is LoadMoreItem -> {
                8
            }

            TopBlankItem -> {
                2
            }

            is TvGridSimpleViewItem -> {
                3
            }

            is AdItem -> {
                5
            }

            is EmptyViewItem -> {
                7
            }

            is EmptyItem -> {
                0
            }

            is ErrorItem -> {
                9
            }
        }
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        // Reads from the same current list that getItemViewType used, so the item's class matches
        // the holder that was created for this position.
        val item = currentItems()[position]
        when (item) {
            is DividerItem -> {
                // Every branch checks the holder's class before binding; if the holder does not
                // match the item, that branch binds nothing and does not throw.
                if (holder is DividerViewHolder) {
                    // static row, nothing to bind
                }
            }

            is EmptyItem -> {
                if (holder is EmptyViewHolder) {
                    // static row, nothing to bind
                }
            }

            is EmptyViewItem -> {
                // An empty-list row shows only the item's text in a title holder.
                if (holder is TitleViewHolder) {
                    holder.binding.textView.setText(item.text)
                }
            }

            is ErrorItem -> {
                if (holder is FullScreenStepViewHolder) {
                    holder.bind(item)
                }
            }

            is FilterItem -> {
                // The filter row is given the item's whole filter list on each bind.
                if (holder is TvGridFilterViewHolder) {
                    holder.filter.populate(item.filters)
                }
            }

            is FooterItem -> {
                if (holder is TextButtonViewHolder) {
                    holder.bind(item)
                }
            }

            is TopBlankItem -> {
                if (holder is PayloadSimpleViewHolder) {
                    // static row, nothing to bind
                }
            }

            is LoadMoreItem -> {
                if (holder is FixedWidthViewHolder) {
                    holder.bind(item)
                }
            }

            is TvGridSimpleViewItem -> {
                if (holder is ContentViewHolder) {
                    // Progress, note and tags are optional: each one hides its view when it is
                    // missing, so a recycled row never shows a value left over from an earlier
                    // program.
                    val progress = item.progress
                    val note = item.note
                    val tags = item.tags
                    val binding = holder.binding
                    val context = holder.context
                    val channelInfo = binding.channelInfo
                    channelInfo.textView.setText(item.channelName)
                    Glide.with(context)
                        .load(item.channelLogoUrl)
                        .placeholder(R.drawable.image_background_placeholder)
                        .error(R.drawable.image_background_placeholder)
                        .into(channelInfo.imageView)
                    binding.startHourView.setText(item.startHour)
                    val subtitle = item.subtitle
                    // A subtitle counts as present only when it is neither null nor whitespace.
                    // With a subtitle the title is cut to 1 line and the subtitle shows; without
                    // one the title may use 2 lines and the subtitle view is GONE.
                    val hasSubtitle = !subtitle.isNullOrBlank()
                    val programNameView = binding.programNameView
                    programNameView.setMaxLines(if (hasSubtitle) 1 else 2)
                    programNameView.setText(item.title)
                    val subtitleView = binding.subtitleView
                    subtitleView.setVisibility(if (hasSubtitle) View.VISIBLE else View.GONE)
                    subtitleView.setText(subtitle)
                    val tagsView = binding.tagsView
                    // Tags use the same blank test, so a tags string of only spaces hides the
                    // view.
                    tagsView.setVisibility(if (tags.isNullOrBlank()) View.GONE else View.VISIBLE)
                    tagsView.setText(tags)
                    val notes = binding.notes
                    notes.setVisibility(if (note == null) View.GONE else View.VISIBLE)
                    if (note != null) {
                        // The note is converted to an Int before it is shown as a number, so any
                        // fractional part is dropped by toInt.
                        val value = note.toInt()
                        notes.setNumber(value)
                    }
                    val bookmarkProgress = binding.bookmarkProgress
                    val miniPlayerProgress = bookmarkProgress.miniPlayerProgress as LinearProgressIndicator
                    val bookmarkButton = bookmarkProgress.bookmarkButton as AddBookmarkButton
                    val coverImage = bookmarkProgress.coverImage as ImageView
                    // A null progress still sets the bar to 0 while hiding it, so the value from a
                    // previously bound program is cleared. The second argument of setProgress is
                    // false, so the bar jumps to the value without animating.
                    val intValue = progress ?: 0
                    miniPlayerProgress.setVisibility(if (progress != null) View.VISIBLE else View.GONE)
                    miniPlayerProgress.setProgress(
                        intValue,
                        false,
                    )
                    // The cover is center-cropped, and the same placeholder drawable is shown
                    // while it loads and if it fails.
                    Glide.with(context)
                        .load(item.imageUrl)
                        .centerCrop()
                        .placeholder(R.drawable.image_background_placeholder)
                        .error(R.drawable.image_background_placeholder)
                        .into(coverImage)
                    // Checkable and checked state are both set on each bind, because a recycled
                    // button would otherwise keep another program's bookmark state.
                    bookmarkButton.setCheckable(item.isBookmarkable)
                    bookmarkButton.setChecked(item.isBookmarked)
                    // The click lambda captures this bind's item, so a click on a reused row
                    // reports to the program currently shown in it.
                    bookmarkButton.clickAction = { item.onBookmarkClick(it) }
                    // A new listener is made on each bind, replacing the one set for the row's
                    // previous item.
                    binding.root.setOnClickListener(ItemClickListener(item, 5))
                }
            }

            is AdItem -> {
                if (holder is AdViewHolder) {
                    val binding = holder.binding
                    val lottieView = binding.lottieView
                    val container = binding.container
                    // The loading animation is made visible again on each bind that starts a load,
                    // because a recycled ad row may have had it changed by an earlier load.
                    lottieView.setVisibility(View.VISIBLE)
                    // An ad view kept on the item means the ad was already created, and it is
                    // reused rather than loaded again.
                    val existingAdView = item.adView
                    if (existingAdView != null) {
                        // detach an already loaded ad from its previous row before reusing it
                        val parent = existingAdView.getParent() as? ViewGroup
                        parent?.removeView(existingAdView)
                        container.addView(existingAdView)
                        lottieView.setVisibility(View.GONE)
                    } else {
                        // With no ad view on the item, a new AdManagerAdView is built with the
                        // row's context and stored on the holder, not on the item.
                        val newAdView = AdManagerAdView(
                            holder.itemView.context,
                        )
                        holder.adView = newAdView
                        container.addView(newAdView)
                        // The item is wrapped in a Ref.ObjectRef for the listener, which also gets
                        // the binding and holder so it can update this row when the load finishes.
                        holder.adView?.adListener =
                            AdLoadListener(binding, Ref.ObjectRef<AdItem>().apply { element = item }, holder, 2)
                        val adView = holder.adView
                        if (adView != null) {
                            // The ad load runs in a new coroutine scope on the IO dispatcher, so
                            // bind returns without waiting for the ad.
                            CoroutineScope(Dispatchers.IO).launch(
                                block = AdManagerLoadCoroutine(item, adView),
                            )
                        }
                    }
                }
            }
        }
        // ask for more items when the list is close to its end
        if (position == itemCount - 6) {
            // The test matches one exact position: with 30 items, only binding position 24
            // triggers it. With fewer than 6 items, itemCount - 6 is negative and it never fires.
            // Binding that same position again calls it again.
            onNearEnd.invoke()
        }
        // The superclass bind runs after the row-specific binding above.
        super.onBindViewHolder(holder, position)
    }

    /**
     * Each view type builds a holder with its own binding. The program and ad rows find their
     * child views by ID by hand and throw when one is missing.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        // getOrNull turns an out-of-range view type into the IllegalArgumentException instead of
        // an index error.
        return when (TvGridViewType.entries.getOrNull(viewType)
            ?: throw IllegalArgumentException("Unknown TvGridViewType")) {
            TvGridViewType.EMPTY -> {
                val inflater = LayoutInflater.from(parent.context)
                EmptyViewHolder(ConstraintLayoutBinding.inflateEmpty(inflater, parent, false))
            }

            TvGridViewType.FILTER -> {
                val inflater = LayoutInflater.from(parent.context)
                // the inflated layout only provides the context for the filter view
                val context = ScrollLinearBinding.inflate(inflater, parent, false).root.context
                // The filter view is created in code rather than taken from the inflated layout.
                val filter = TvGridFilter(context)
                TvGridFilterViewHolder(filter)
            }

            TvGridViewType.PAYLOAD_SIMPLE -> {
                val inflater = LayoutInflater.from(parent.context)
                PayloadSimpleViewHolder(ConstraintLayoutBinding.inflatePayload(inflater, parent))
            }

            // Child views are looked up one by one in a fixed order, and the lookup stops at the
            // first one that is missing.
            TvGridViewType.SIMPLE_VIEW -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.tvgrid_simple_row, parent, false)
                // missingId always holds the ID being searched for at that moment, so the
                // exception below names the first view that was not found. For example, if
                // tvgrid_tags is absent, missingId is still tvgrid_tags when the lookup falls
                // through to the throw.
                var missingId = R.id.tvgrid_start_hour
                val startHourView = ViewFinder.findChildViewById(view, R.id.tvgrid_start_hour) as MaterialTextView?
                if (startHourView != null) {
                    missingId = R.id.tvgrid_notes
                    val notes = ViewFinder.findChildViewById(view, R.id.tvgrid_notes) as Notes?
                    if (notes != null) {
                        missingId = R.id.tvgrid_subtitle
                        val subtitleView = ViewFinder.findChildViewById(view, R.id.tvgrid_subtitle) as MaterialTextView?
                        if (subtitleView != null) {
                            missingId = R.id.tvgrid_tags
                            val tagsView = ViewFinder.findChildViewById(view, R.id.tvgrid_tags) as MaterialTextView?
                            if (tagsView != null) {
                                missingId = R.id.tvgrid_program_name
                                val programNameView =
                                    ViewFinder.findChildViewById(view, R.id.tvgrid_program_name) as MaterialTextView?
                                if (programNameView != null) {
                                    missingId = R.id.tvgrid_channel_info
                                    val channelInfoView = ViewFinder.findChildViewById(view, R.id.tvgrid_channel_info)
                                    if (channelInfoView != null) {
                                        // The logo and name are searched inside the channel-info
                                        // view, not the row, so they keep their own missing-ID
                                        // value and their own exception.
                                        var channelMissingId = R.id.tvgrid_channel_logo
                                        val channelImageView =
                                            ViewFinder.findChildViewById(channelInfoView, R.id.tvgrid_channel_logo) as AppCompatImageView?
                                        if (channelImageView != null) {
                                            channelMissingId = R.id.tvgrid_channel_name
                                            val channelTextView =
                                                ViewFinder.findChildViewById(channelInfoView, R.id.tvgrid_channel_name) as MaterialTextView?
                                            if (channelTextView != null) {
                                                // This builds the channel binding by hand from the
                                                // two views just found.
                                                val channelInfo = ConstraintImageTextBinding(
                                                    channelInfoView as ConstraintLayout,
                                                    channelImageView,
                                                    channelTextView,
                                                    2,
                                                )
                                                missingId = R.id.tvgrid_bookmark_progress
                                                val bookmarkProgressView = ViewFinder.findChildViewById(view, R.id.tvgrid_bookmark_progress)
                                                if (bookmarkProgressView != null) {
                                                    val bookmarkProgress = BookmarkProgressBinding.bind(bookmarkProgressView)
                                                    val binding = TvGridSimpleViewBinding(
                                                        view as ConstraintLayout,
                                                        startHourView,
                                                        notes,
                                                        subtitleView,
                                                        tagsView,
                                                        programNameView,
                                                        channelInfo,
                                                        bookmarkProgress,
                                                    )
                                                    return ContentViewHolder(binding)
                                                }
                                                // This is reached only when the bookmark-progress
                                                // view is missing, after the channel binding was
                                                // built.
                                                throw NullPointerException(
                                                    "Missing required view with ID: " +
                                                        view.resources.getResourceName(missingId),
                                                )
                                            }
                                        }
                                        // This is reached when the channel logo or channel name is
                                        // missing inside the channel-info view.
                                        throw NullPointerException(
                                            "Missing required view with ID: " +
                                                channelInfoView.resources.getResourceName(channelMissingId),
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // This is reached when any of the first six lookups, start hour through channel
                // info, finds nothing.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId),
                )
            }

            TvGridViewType.DIVIDER -> {
                // The divider row needs no child views, so its binding wraps only the root layout.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.tvgrid_divider_row, parent, false)
                    ?: throw NullPointerException("rootView")
                DividerViewHolder(ConstraintLayoutBinding(view as ConstraintLayout, 5))
            }

            TvGridViewType.AD -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.tvgrid_ad_row, parent, false)
                // The ad row needs its loading animation and the container that will hold the ad
                // view; missingId names whichever of the two is missing.
                var missingId = R.id.tvgrid_ad_loading
                val lottieView = ViewFinder.findChildViewById(view, R.id.tvgrid_ad_loading) as LottieAnimationView?
                if (lottieView != null) {
                    missingId = R.id.tvgrid_ad_container
                    val container = ViewFinder.findChildViewById(view, R.id.tvgrid_ad_container) as FrameLayout?
                    if (container != null) {
                        val binding = ConstraintAdLoadingBinding(view as ConstraintLayout, lottieView, container)
                        return AdViewHolder(binding)
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId),
                )
            }

            TvGridViewType.FOOTER -> {
                val inflater = LayoutInflater.from(parent.context)
                TextButtonViewHolder(ConstraintButtonTextBinding.inflate(inflater, parent))
            }

            TvGridViewType.EMPTY_VIEW -> {
                val inflater = LayoutInflater.from(parent.context)
                TitleViewHolder(ConstraintTextBinding.inflate(inflater, parent))
            }

            TvGridViewType.SECTION -> {
                val inflater = LayoutInflater.from(parent.context)
                FixedWidthViewHolder(ConstraintLottieBinding.inflate(inflater, parent), null)
            }

            TvGridViewType.ERROR -> {
                val inflater = LayoutInflater.from(parent.context)
                FullScreenStepViewHolder(ConstraintComposeActionBinding.inflate(inflater, parent))
            }
        }
    }

    /**
     * When an ad row is recycled, its ad view is removed from the container. A view that still has
     * a parent cannot be added to another ViewGroup, so this frees it to be moved into a later
     * row.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is AdViewHolder) {
            val container = holder.binding.container
            // Only the first child is taken out on its own. The two remove-all calls then clear
            // any other children, both through a normal removal and a removal inside layout.
            val children = container.iterator()
            val adView = if (!children.hasNext()) null else children.next()
            if (adView != null) {
                container.removeView(adView)
            }
            container.removeAllViews()
            container.removeAllViewsInLayout()
        }
    }

    /**
     * A bind with payloads updates only what the payloads describe. Such a bind skips the full row
     * setup and the near-end check.
     */
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // With any payload present, payloads that are not SlideshowCatalogAction are dropped. Of
        // the rest, only a SlideshowItemChange on a program row has an effect.
        if (payloads.isNotEmpty()) {
            val list: Iterable<Any?> = payloads
            val arrayList = ArrayList<Any>()
            val it = list.iterator()
            while (it.hasNext()) {
                val next = it.next()
                if (next is SlideshowCatalogAction) {
                    arrayList.add(next)
                }
            }
            val actionIterator = arrayList.iterator()
            while (actionIterator.hasNext()) {
                val action = actionIterator.next() as SlideshowCatalogAction
                // Only the bookmark button's checked state changes; the text, images and progress
                // bar of the row are left as they are.
                if (action is SlideshowItemChange && holder is ContentViewHolder) {
                    val bookmarkButton = holder.binding.bookmarkProgress.bookmarkButton as AddBookmarkButton
                    bookmarkButton.setChecked(action.checked)
                }
            }
            // Returning here skips the superclass bind even when no payload matched, so such a
            // bind changes nothing.
            return
        }
        // An empty payload list means a full bind was requested, so the call is passed on to the
        // superclass.
        super.onBindViewHolder(holder, position, payloads)
    }
}
