/*
 * Drives the all-day TV grid list, where each entry (filter, footer, blank top spacer, empty
 * message, load-more, error grid, channel row or add-channels row) maps to a GridViewType ordinal.
 * onCreateViewHolder decodes that ordinal to inflate a holder, and onBindViewHolder binds the
 * entry. Channel rows hold a nested list driven by a SubItemAdapter. A payload bind pushes
 * PayloadListChange items into that nested adapter instead of rebinding the whole row. Binding
 * also tracks which channels have been shown for the first time and calls onLoadMore as the list
 * nears its end.
 */
package app.tvgrid3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.ldf.tele7.R
import app.items.AddChannelsViewHolder
import app.items.ChannelHolder
import items.FixedWidthViewHolder
import items.FullScreenStepViewHolder
import app.items.SimpleItemViewHolder
import items.TextButtonViewHolder
import items.TitleViewHolder
import app.tvgrid.TvGridFragmentLambda
import app.tvgrid.viewitem.AddChannelsViewItem
import app.tvgrid.viewitem.ChannelViewItem
import app.tvgrid.viewitem.FilterItem
import app.tvgrid.viewitem.FooterItem
import app.tvgrid.viewitem.TvGridListItem
import app.tvgrid.viewitem.TopBlankItem
import app.tvgrid.viewitem.LoadMoreItem
import app.tvgrid.viewitem.EmptyViewItem
import app.tvgrid.viewitem.ErrorItem
import app.tvgrid.viewitem.GridItem
import app.ui.binding.ConstraintLayoutBinding
import app.ui.binding.ConstraintTextBinding
import app.ui.binding.ConstraintComposeActionBinding
import app.ui.binding.ConstraintButtonTextBinding
import app.ui.binding.ConstraintLottieBinding
import app.ui.binding.ConstraintAddChannelsBinding
import app.ui.binding.ConstraintChannelGridBinding
import app.ui.base2.SavedStateListAdapter
import app.resources.ResourcesProvider
import app.blocks.ItemDiffCallback

/**
 * resourcesProvider is only read when creating the load-more holder, and onLoadMore is only called
 * from the two-argument bind.
 */
class TvGridAllDayAdapter(
    private val resourcesProvider: ResourcesProvider,
    private val onLoadMore: TvGridFragmentLambda
) : SavedStateListAdapter<TvGridListItem>(ItemDiffCallback(13) as DiffUtil.ItemCallback<TvGridListItem>) {

    /***
     * Used to tracks what is displayed (in term of Channel)
     */
    private val displayedItems = ArrayList<ChannelViewItem>()

    /**
     * onCreateViewHolder decodes every ordinal with GridViewType.entries, so reordering that
     * enum changes which holder each item gets.
     */
    override fun getItemViewType(position: Int): Int = when (currentItems()[position]) {
        is FilterItem -> GridViewType.ButtonViewHolder.ordinal
        is FooterItem -> GridViewType.ButtonViewHolder.ordinal
        // This branch matches by equality, not by type, so TopBlankItem is a single instance.
        TopBlankItem -> GridViewType.SimpleItemViewHolder.ordinal
        is EmptyViewItem -> GridViewType.TitleViewHolder.ordinal
        is LoadMoreItem -> GridViewType.FixedWidthViewHolder.ordinal
        is GridItem -> GridViewType.StaticComposeViewHolder.ordinal
        is ChannelViewItem -> GridViewType.ChannelGridViewHolder.ordinal
        is AddChannelsViewItem -> GridViewType.AddChannelViewHolder.ordinal
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val gridViewItem = currentItems()[position]
        when (gridViewItem) {
            is TopBlankItem -> {
                if (holder is SimpleItemViewHolder) {
                    holder.bind(gridViewItem)
                }
            }

            is FilterItem -> {}
            is FooterItem -> {
                if (holder is TextButtonViewHolder) {
                    holder.bind(gridViewItem)
                }

            }

            is EmptyViewItem -> {
                if (holder is TitleViewHolder) {
                    // The empty message is written straight into the title holder's text view,
                    // without going through a bind method.
                    holder.binding.textView
                        .setText(gridViewItem.text)
                }
            }

            is LoadMoreItem -> {
                if (holder is FixedWidthViewHolder) {
                    holder.bind(gridViewItem)
                }
            }

            // Only an error row is laid out with this holder among the remaining grid rows.
            is GridItem -> {
                if (holder is FullScreenStepViewHolder) {
                    // Every GridItem that reaches this branch must be an ErrorItem, or this cast
                    // throws ClassCastException.
                    holder.bind(gridViewItem as ErrorItem)
                }
            }

            is AddChannelsViewItem -> {
                if (holder is AddChannelsViewHolder) {
                    holder.bind(gridViewItem)
                }
            }

            is ChannelViewItem -> {
                if (holder is ChannelHolder) {
                    // First time this channel is shown and it has more than one program
                    val firstInitialisation =
                        displayedItems
                            .filterNotNull()
                            .firstOrNull { displayed ->
                                (displayed.channelHeader.id == gridViewItem.channelHeader.id)
                            } == null
                                && gridViewItem.programs.size > 1

                    holder.bind(gridViewItem, firstInitialisation)

                    if (firstInitialisation) {
                        // The channel is recorded only after bind, so the holder still sees true
                        // on this pass.
                        displayedItems.add(gridViewItem)
                    }
                }

            }

        }

        // Ask for more content when nearing the end of the list
        if (position == itemCount - 6) {
            // The trigger is an exact match. With itemCount 30 it fires when position 24 is bound,
            // and again each time 24 is rebound. With fewer than 6 items the target is negative,
            // so it never fires.
            onLoadMore.invoke()
        }

        // The superclass bind runs after the type-specific bind for every entry, including
        // FilterItem, which binds nothing here.
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewTypeIndex: Int): ViewHolder {
        // An ordinal outside GridViewType throws, because RecyclerView needs a non-null holder.
        val viewType = GridViewType.entries.getOrNull(
            viewTypeIndex
        ) ?: throw IllegalArgumentException("Unknown GridViewType null")

        return when (viewType) {
            GridViewType.SimpleItemViewHolder -> {
                SimpleItemViewHolder(
                    ConstraintLayoutBinding.inflate(
                        LayoutInflater.from(viewGroup.context),
                        viewGroup
                    )
                )
            }

            GridViewType.ButtonViewHolder -> {
                TextButtonViewHolder(
                    ConstraintButtonTextBinding.inflate(
                        LayoutInflater.from(viewGroup.context),
                        viewGroup
                    )
                )
            }

            GridViewType.TitleViewHolder -> {
                TitleViewHolder(
                    ConstraintTextBinding.inflate(
                        LayoutInflater.from(viewGroup.context),
                        viewGroup
                    )
                )
            }

            GridViewType.StaticComposeViewHolder -> {
                FullScreenStepViewHolder(
                    ConstraintComposeActionBinding.inflate(
                        LayoutInflater.from(viewGroup.context),
                        viewGroup
                    )
                )
            }

            GridViewType.ChannelGridViewHolder -> {
                LayoutInflater.from(viewGroup.context).inflate(R.layout.u_home_channelgrid, viewGroup, false)
                    .let { view ->
                        ChannelHolder(
                            ConstraintChannelGridBinding.bind(view)
                        )
                    }
            }

            GridViewType.AddChannelViewHolder -> {
                LayoutInflater.from(viewGroup.context).inflate(R.layout.item_tvgrid_subscribe, viewGroup, false)
                    .let { view ->
                        AddChannelsViewHolder(
                            ConstraintAddChannelsBinding.bind(view)
                        )
                    }
            }

            GridViewType.FixedWidthViewHolder -> {
                // This is the only holder that takes an extra argument, the programgrid_width
                // dimension read through resourcesProvider.
                FixedWidthViewHolder(
                    ConstraintLottieBinding.inflate(
                        LayoutInflater.from(viewGroup.context),
                        viewGroup
                    ),
                    resourcesProvider.getDimension(R.dimen.programgrid_width)
                )
            }
        }
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payload: MutableList<Any>
    ) {
        if (payload.isNotEmpty()) {
            // Only SubItemPayload instances are considered. A non-empty list without them does
            // nothing and skips the superclass bind.
            val filter = payload.filterIsInstance<SubItemPayload>()

            for (item in filter) {
                when (item) {
                    is PayloadListChange -> {
                        // The as? casts make the update a no-op when the holder is not a
                        // ChannelHolder or its nested adapter is not a SubItemAdapter.
                        val channelHolder = holder as? ChannelHolder
                        // Only the nested list is replaced, through submitListKeepingState, so the
                        // channel row's own views are not rebound.
                        channelHolder?.binding?.recyclerView?.adapter
                            ?.let { it as? SubItemAdapter }
                            ?.submitListKeepingState(item.items)
                    }

                    else -> {}
                }
            }

        } else {
            // An empty payload list means a full rebind, which goes to the superclass's
            // three-argument bind.
            super.onBindViewHolder(holder, position, payload)
        }

    }

}
