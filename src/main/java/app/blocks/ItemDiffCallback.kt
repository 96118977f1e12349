/*
 * Decides, for RecyclerView's DiffUtil, when two list entries are the same item, when their
 * contents are unchanged, and which partial-update payload to pass on. Each list has its own rule
 * set, chosen by the integer kind given at construction. Each method switches on kind, casts both
 * entries to the type that list holds and, in mixed lists, picks a rule by the concrete subclass
 * of each pair. Payloads carry only the new bookmark or flag state or the new nested list. A kind
 * that matches no constant gets the GridItem rules for identity and contents and the library's
 * default payload.
 */
package app.blocks

import androidx.recyclerview.widget.DiffUtil
import app.countryedit.EditCountryViewItem
import app.tvgrid.viewitem.AdItem
import app.tvgrid.viewitem.ChannelViewItem
import app.tvgrid.viewitem.DividerItem
import app.tvgrid.viewitem.FilterItem
import app.tvgrid.viewitem.FooterItem
import app.tvgrid.viewitem.GridItem
import app.tvgrid.viewitem.PayloadAttachment
import app.tvgrid.viewitem.ChannelRowCell
import app.tvgrid.viewitem.IdentifiedChannelRowCell
import app.tvgrid.viewitem.TvGridListItem
import app.tvgrid.viewitem.TvGridPrimeProgramViewItem
import app.tvgrid.viewitem.TvGridSimpleViewItem
import app.tvgrid3.PayloadFlagChange
import app.tvgrid3.PayloadListChange
import app.ui.common.BookmarkHelper
import app.ui.model.StringUtils
import explorer.viewitem.BlockItem
import explorer.viewitem.CatalogReplayChannelViewItem
import explorer.viewitem.NewsViewItem
import explorer.viewitem.NewsCard
import explorer.viewitem.ProgramViewItem
import explorer.viewitem.ReplayPlatformViewItem
import explorer.viewitem.SlideshowCatalogPrograms
import explorer.viewitem.SlideshowCatalogProgramsViewItem
import explorer.viewitem.SlideshowHighlighted
import explorer.viewitem.SlideshowItem
import explorer.viewitem.SlideshowNews
import explorer.viewitem.SlideshowPrograms
import explorer.viewitem.StreamingPlatformViewItem
import explorer.viewitem.TopProgram
import explorer.viewitem.TopStreamingViewItem
import catalog.CatalogEntry
import content.ContentFlagChange
import contentitem.ContentFlagItem
import contentitem.ContentItem
import media.MediaEntry
import media.MediaFlagEntry
import ea.MediaItem
import media.MediaListEntry

/**
 * kind selects the rule set for every call on this instance. Each cast below assumes the entries
 * really are of the type that kind implies; otherwise the as casts throw ClassCastException.
 */
class ItemDiffCallback(val kind: Int) : DiffUtil.ItemCallback<Any>() {

    /**
     * DiffUtil asks this first. Only pairs that return true here go on to areContentsTheSame, and
     * only pairs whose contents differ go on to getChangePayload. Most kinds use whole-object
     * equality here, while NEW_PLATFORM and REFRESH_CATALOG match by id alone.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when (kind) {
        REFRESH_SECTIONS -> (oldItem as BlockItem) == (newItem as BlockItem)

        SLIDESHOW_POSTERS -> (oldItem as SlideshowItem) == (newItem as SlideshowItem)

        REFRESH_NEWS -> (oldItem as NewsViewItem) == (newItem as NewsViewItem)

        REFRESH_REPLAYS -> (oldItem as SlideshowItem) == (newItem as SlideshowItem)

        GUIDE_REPLAY -> (oldItem as SlideshowItem) == (newItem as SlideshowItem)

        PICKS_PROGRAMS -> (oldItem as SlideshowItem) == (newItem as SlideshowItem)

        STREAMING_PLATFORM -> (oldItem as SlideshowItem) == (newItem as SlideshowItem)

        MOST_WATCHED -> (oldItem as TopProgram) == (newItem as TopProgram)

        // Matching by id keeps an entry whose other fields changed as the same row;
        // areContentsTheSame then compares the whole entry.
        NEW_PLATFORM -> (oldItem as CatalogEntry).id == (newItem as CatalogEntry).id

        LANGUAGES_CATEGORIES -> (oldItem as EditCountryViewItem) == (newItem as EditCountryViewItem)

        REFRESH_PROGRAMS -> (oldItem as ContentItem) == (newItem as ContentItem)

        REFRESH_CATALOG -> (oldItem as MediaItem).id == (newItem as MediaItem).id

        CATALOG_SECTION -> (oldItem as MediaEntry) == (newItem as MediaEntry)

        PAYLOAD_ITEMS_NEW -> {
            oldItem as TvGridListItem
            newItem as TvGridListItem
            when {
                oldItem is PayloadAttachment && newItem is PayloadAttachment -> oldItem == newItem
                oldItem is FilterItem && newItem is FilterItem -> BookmarkHelper.isSameFilter(oldItem.filters, newItem.filters)
                // footers match by the type of the wrapped footer
                oldItem is FooterItem && newItem is FooterItem -> {
                    oldItem.tvGridFooterViewItem::class.java == newItem.tvGridFooterViewItem::class.java
                }
                else -> oldItem == newItem
            }
        }

        GRID_ITEMS_NEW -> {
            oldItem as ChannelRowCell
            newItem as ChannelRowCell
            // The id is used only when both entries are IdentifiedChannelRowCell; any other pair falls back
            // to equality.
            if (oldItem is IdentifiedChannelRowCell && newItem is IdentifiedChannelRowCell) oldItem.id == newItem.id
            else oldItem == newItem
        }

        else -> {
            // Reached for GRID_ITEMS_LEGACY and for any kind value without its own branch; both
            // entries must be GridItem.
            oldItem as GridItem
            newItem as GridItem
            when {
                oldItem is PayloadAttachment && newItem is PayloadAttachment -> oldItem == newItem
                oldItem is FilterItem && newItem is FilterItem -> BookmarkHelper.isSameFilter(oldItem.filters, newItem.filters)
                // footers match by the type of the wrapped footer
                oldItem is FooterItem && newItem is FooterItem -> {
                    oldItem.tvGridFooterViewItem::class.java == newItem.tvGridFooterViewItem::class.java
                }
                // Divider pairs never count as the same item, so DiffUtil treats each divider in
                // the new list as a removal plus an insertion, never as a move or an update.
                oldItem is DividerItem && newItem is DividerItem -> false
                else -> oldItem == newItem
            }
        }
    }

    /**
     * Called only for pairs that areItemsTheSame accepted. Returning false here makes DiffUtil ask
     * getChangePayload, and a null payload from there means the row is rebound without a payload.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = when (kind) {
        // Only the id is compared here, the reverse of the full equality used for identity above.
        REFRESH_SECTIONS -> (oldItem as BlockItem).id == (newItem as BlockItem).id

        SLIDESHOW_POSTERS -> {
            oldItem as SlideshowItem
            newItem as SlideshowItem
            when {
                // Replay channel posters compare by id; every other slideshow subclass, and any
                // mixed pair, falls back to full equality.
                oldItem is CatalogReplayChannelViewItem && newItem is CatalogReplayChannelViewItem -> oldItem.id == newItem.id
                else -> oldItem == newItem
            }
        }

        REFRESH_NEWS -> (oldItem as NewsViewItem).id == (newItem as NewsViewItem).id

        REFRESH_REPLAYS -> {
            oldItem as SlideshowItem
            newItem as SlideshowItem
            when {
                oldItem is ProgramViewItem && newItem is ProgramViewItem -> oldItem.id == newItem.id
                else -> oldItem == newItem
            }
        }

        GUIDE_REPLAY -> {
            oldItem as SlideshowItem
            newItem as SlideshowItem
            when {
                oldItem is ReplayPlatformViewItem && newItem is ReplayPlatformViewItem -> oldItem.id == newItem.id
                else -> oldItem == newItem
            }
        }

        PICKS_PROGRAMS -> {
            oldItem as SlideshowItem
            newItem as SlideshowItem
            when {
                oldItem is SlideshowCatalogProgramsViewItem && newItem is SlideshowCatalogProgramsViewItem -> oldItem.id == newItem.id
                else -> oldItem == newItem
            }
        }

        STREAMING_PLATFORM -> {
            oldItem as SlideshowItem
            newItem as SlideshowItem
            when {
                oldItem is StreamingPlatformViewItem && newItem is StreamingPlatformViewItem -> oldItem.id == newItem.id
                else -> oldItem == newItem
            }
        }

        MOST_WATCHED -> (oldItem as TopProgram).id == (newItem as TopProgram).id

        // Full equality on the entry. This kind has no getChangePayload branch, so a changed entry
        // is rebound without a payload.
        NEW_PLATFORM -> (oldItem as CatalogEntry) == (newItem as CatalogEntry)

        // Rows count as unchanged while the country id stays the same, whatever else differs.
        LANGUAGES_CATEGORIES -> (oldItem as EditCountryViewItem).id == (newItem as EditCountryViewItem).id

        REFRESH_PROGRAMS -> (oldItem as ContentItem).id == (newItem as ContentItem).id

        // Full equality, so a bookmark toggle on the same id goes on to its payload.
        REFRESH_CATALOG -> (oldItem as MediaItem) == (newItem as MediaItem)

        CATALOG_SECTION -> (oldItem as MediaEntry).id == (newItem as MediaEntry).id

        PAYLOAD_ITEMS_NEW -> {
            oldItem as TvGridListItem
            newItem as TvGridListItem
            when {
                // Channel rows are compared only by channelHeader, so differences elsewhere in the
                // row, such as its programs, do not by themselves mark its contents as changed.
                oldItem is ChannelViewItem && newItem is ChannelViewItem -> oldItem.channelHeader == newItem.channelHeader
                // same when any filter text matches, ignoring case
                oldItem is FilterItem && newItem is FilterItem -> {
                    // The nested any calls return true as soon as one old label equals one new
                    // label. For example, old labels News and Sport against the new label sport
                    // give true. If either list is empty, any returns false and the filters count
                    // as changed.
                    oldItem.filters.any { filter ->
                        newItem.filters.any { newFilter -> StringUtils.equalsIgnoreCase(newFilter.label, filter.label, ignoreCase = true) }
                    }
                }
                oldItem is FooterItem && newItem is FooterItem -> {
                    oldItem.tvGridFooterViewItem::class.java == newItem.tvGridFooterViewItem::class.java
                }
                else -> oldItem == newItem
            }
        }

        // Full equality, so a bookmark toggle on the same id goes on to its payload.
        GRID_ITEMS_NEW -> (oldItem as ChannelRowCell) == (newItem as ChannelRowCell)

        else -> {
            oldItem as GridItem
            newItem as GridItem
            when {
                // AdItem pairs need full equality, while TvGridSimpleViewItem pairs only need the
                // same id.
                oldItem is AdItem && newItem is AdItem -> oldItem == newItem
                oldItem is TvGridSimpleViewItem && newItem is TvGridSimpleViewItem -> oldItem.id == newItem.id
                // same when any filter text matches, ignoring case
                oldItem is FilterItem && newItem is FilterItem -> {
                    oldItem.filters.any { filter ->
                        newItem.filters.any { newFilter -> StringUtils.equalsIgnoreCase(newFilter.label, filter.label, ignoreCase = true) }
                    }
                }
                oldItem is FooterItem && newItem is FooterItem -> {
                    oldItem.tvGridFooterViewItem::class.java == newItem.tvGridFooterViewItem::class.java
                }
                oldItem is DividerItem && newItem is DividerItem -> false
                else -> oldItem == newItem
            }
        }
    }

    /**
     * Reached only after areContentsTheSame returned false. Each branch compares just the field
     * its payload carries and returns null when that field is unchanged.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? = when (kind) {
        REFRESH_SECTIONS -> {
            oldItem as BlockItem
            newItem as BlockItem
            // The when stops at the first matching case; each case needs both entries to share a
            // subclass and to differ in the compared field. For example, two NewsCard entries
            // whose isBookmarked goes from false to true give SlideshowItemChange(true).
            when {
                oldItem is NewsCard && newItem is NewsCard &&
                    oldItem.isBookmarked != newItem.isBookmarked -> SlideshowItemChange(newItem.isBookmarked)
                oldItem is SlideshowNews && newItem is SlideshowNews &&
                    oldItem.items != newItem.items -> CatalogItemListChange(newItem.items)
                oldItem is SlideshowPrograms && newItem is SlideshowPrograms &&
                    oldItem.items != newItem.items -> CatalogTagsChange(newItem.items)
                oldItem is TopStreamingViewItem && newItem is TopStreamingViewItem &&
                    oldItem.items != newItem.items -> CatalogOrderChange(newItem.items)
                oldItem is SlideshowHighlighted && newItem is SlideshowHighlighted &&
                    oldItem.items != newItem.items -> CatalogListChange(newItem.items)
                oldItem is SlideshowCatalogPrograms && newItem is SlideshowCatalogPrograms &&
                    oldItem.catalog != newItem.catalog -> CatalogFlagChange(newItem.catalog)
                else -> null
            }
        }

        REFRESH_NEWS -> {
            val wasBookmarked = (oldItem as NewsViewItem).isBookmarked
            val isBookmarked = (newItem as NewsViewItem).isBookmarked
            when {
                wasBookmarked != isBookmarked -> SlideshowItemChange(isBookmarked)
                else -> null
            }
        }

        REFRESH_REPLAYS -> {
            oldItem as SlideshowItem
            newItem as SlideshowItem
            when {
                // Only ProgramViewItem pairs can produce a payload; any other slideshow subclass
                // returns null.
                oldItem is ProgramViewItem && newItem is ProgramViewItem -> when {
                    oldItem.isBookmarked != newItem.isBookmarked -> SlideshowItemChange(newItem.isBookmarked)
                    else -> null
                }
                else -> null
            }
        }

        PICKS_PROGRAMS -> {
            oldItem as SlideshowItem
            newItem as SlideshowItem
            when {
                oldItem is SlideshowCatalogProgramsViewItem && newItem is SlideshowCatalogProgramsViewItem -> when {
                    // The second program is optional, so the safe call turns a missing one into
                    // null, and null differs from either Boolean. For example, an absent old
                    // secondProgram against a new one with isBookmarked false compares null with
                    // false, so a payload is sent.
                    oldItem.firstProgram.isBookmarked != newItem.firstProgram.isBookmarked ||
                    oldItem.secondProgram?.isBookmarked != newItem.secondProgram?.isBookmarked -> {
                        // The payload carries both new programs, not only the one whose bookmark
                        // changed.
                        UpdateSlideshowCatalogItems(newItem.firstProgram, newItem.secondProgram)
                    }
                    else -> null
                }
                else -> null
            }
        }

        MOST_WATCHED -> {
            val wasBookmarked = (oldItem as TopProgram).isBookmarked
            val isBookmarked = (newItem as TopProgram).isBookmarked
            when {
                wasBookmarked != isBookmarked -> SlideshowItemChange(isBookmarked)
                else -> null
            }
        }

        REFRESH_PROGRAMS -> {
            oldItem as ContentItem
            newItem as ContentItem
            when {
                oldItem is ContentFlagItem && newItem is ContentFlagItem -> when {
                    // Only ContentFlagItem pairs can produce a payload, which holds the new
                    // isFlagged value.
                    oldItem.isFlagged != newItem.isFlagged -> ContentFlagChange(newItem.isFlagged)
                    else -> null
                }
                else -> null
            }
        }

        REFRESH_CATALOG -> {
            val wasBookmarked = (oldItem as MediaItem).isBookmarked
            val isBookmarked = (newItem as MediaItem).isBookmarked
            when {
                wasBookmarked != isBookmarked -> SlideshowItemChange(isBookmarked)
                else -> null
            }
        }

        CATALOG_SECTION -> {
            oldItem as MediaEntry
            newItem as MediaEntry
            when {
                // Flag entries reuse SlideshowItemChange with their flag value, while list entries
                // send their whole new items list.
                oldItem is MediaFlagEntry && newItem is MediaFlagEntry &&
                    oldItem.flag != newItem.flag -> SlideshowItemChange(newItem.flag)
                oldItem is MediaListEntry && newItem is MediaListEntry &&
                    oldItem.items != newItem.items -> CatalogSectionChange(newItem.items)
                else -> null
            }
        }

        PAYLOAD_ITEMS_NEW -> {
            oldItem as TvGridListItem
            newItem as TvGridListItem
            when {
                oldItem is ChannelViewItem && newItem is ChannelViewItem -> when {
                    // The payload holds the whole new programs list, not the difference between
                    // the two lists.
                    oldItem.programs != newItem.programs -> PayloadListChange(newItem.programs)
                    else -> null
                }
                else -> null
            }
        }

        GRID_ITEMS_NEW -> {
            oldItem as ChannelRowCell
            newItem as ChannelRowCell
            when {
                oldItem is TvGridPrimeProgramViewItem && newItem is TvGridPrimeProgramViewItem -> when {
                    // Only TvGridPrimeProgramViewItem cells produce a payload, which holds their
                    // new isBookmarked value.
                    oldItem.isBookmarked != newItem.isBookmarked -> PayloadFlagChange(newItem.isBookmarked)
                    else -> null
                }
                else -> null
            }
        }

        else -> when (kind) {
            // This inner when splits the leftover kinds, and only GRID_ITEMS_LEGACY has its own
            // rule.
            GRID_ITEMS_LEGACY -> {
                oldItem as GridItem
                newItem as GridItem
                when {
                    oldItem is TvGridSimpleViewItem && newItem is TvGridSimpleViewItem -> when {
                        oldItem.isBookmarked != newItem.isBookmarked -> SlideshowItemChange(newItem.isBookmarked)
                        else -> null
                    }
                    else -> null
                }
            }

            else -> super.getChangePayload(oldItem, newItem)
        }
    }

    companion object {
        /**
         * Kind numbers run from 0 to 15, one per list. They are private, so code outside this
         * class passes the bare number to the constructor, for example 11 for REFRESH_CATALOG.
         */
        private const val REFRESH_SECTIONS = 0
        private const val SLIDESHOW_POSTERS = 1
        private const val REFRESH_NEWS = 2
        private const val REFRESH_REPLAYS = 3
        private const val GUIDE_REPLAY = 4
        private const val PICKS_PROGRAMS = 5
        private const val STREAMING_PLATFORM = 6
        private const val MOST_WATCHED = 7
        private const val NEW_PLATFORM = 8
        private const val LANGUAGES_CATEGORIES = 9
        private const val REFRESH_PROGRAMS = 10
        private const val REFRESH_CATALOG = 11
        private const val CATALOG_SECTION = 12
        private const val PAYLOAD_ITEMS_NEW = 13
        private const val GRID_ITEMS_NEW = 14
        // also the fallback for any other kind in the item and content checks
        private const val GRID_ITEMS_LEGACY = 15
    }
}
