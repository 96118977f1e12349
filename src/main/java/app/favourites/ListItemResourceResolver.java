/*
 * Maps a list position to an item view type, read from integer resources, for one of two fragments
 * chosen by the action code. Action 0 reads the favourites adapter and classifies the item as an
 * action button, an empty state or a flag. Any other value reads the DalleVex adapter and
 * classifies the media entry as a section, a hidden-group flag or a replay row. An item of any
 * other class throws NoWhenBranchMatchedException, so each new item class needs its own branch
 * here.
 */
package app.favourites;

import com.ldf.tele7.R;
import com.ldf.tele7.ui.BaseBindingFragment;
import com.ldf.tele7.ui.feature.favouriteprograms.FavouriteProgramsFragment;
import com.ldf.tele7.ui.feature.dallevex.DalleVexFragment;

import app.ui.button.ActionButtonUiModel;

import contentitem.ContentFlagItem;

import kotlin.NoWhenBranchMatchedException;

import uimodels.EmptyStateUiModel;

import lists.ItemLookup;

import media.MediaEntry;
import media.MediaFlagEntry;
import media.MediaListEntry;
import replays.MediaEmptyEntry;
import replays.MediaLoadingEntry;
import replays.MediaPlaceholderEntry;
import replays.MediaSectionEntry;

import app.resources.ResourcesProviderImpl;

public final class ListItemResourceResolver extends ItemLookup {
    public final int action;
    public final BaseBindingFragment fragment;

    public ListItemResourceResolver(BaseBindingFragment baseBindingFragment, int action) {
        super(2, false);
        this.action = action;
        this.fragment = baseBindingFragment;
    }

    @Override
    public final int getLabelResId(int position) {
        int action = this.action;
        BaseBindingFragment baseBindingFragment = this.fragment;
        switch (action) {
            case 0: {
                // Action 0 must be built with a FavouriteProgramsFragment, or this cast throws
                // ClassCastException.
                FavouriteProgramsFragment favouriteProgramsFragment = (FavouriteProgramsFragment) baseBindingFragment;
                int stateNone = FavouriteProgramsFragment.STATE_NONE;
                // position must index an existing adapter item.
                Object contentItem = favouriteProgramsFragment.getAdapter().getItems().get(position);
                if (contentItem instanceof ActionButtonUiModel) {
                    return ((ResourcesProviderImpl) favouriteProgramsFragment.getResourcesProvider()).getInteger(R.integer.list_item_type_content_favourite_button);
                }
                if (contentItem instanceof EmptyStateUiModel) {
                    return ((ResourcesProviderImpl) favouriteProgramsFragment.getResourcesProvider()).getInteger(R.integer.list_item_type_custom_content_empty);
                }
                if (contentItem instanceof ContentFlagItem) {
                    return ((ResourcesProviderImpl) favouriteProgramsFragment.getResourcesProvider()).getInteger(R.integer.list_item_type_flag);
                }
                // Reached when an item is none of the three classes above.
                throw new NoWhenBranchMatchedException();
            }
            default: {
                // Any action other than 0 must be built with a DalleVexFragment, or this cast
                // throws ClassCastException.
                DalleVexFragment dalleVexFragment = (DalleVexFragment) baseBindingFragment;
                int stateNone = DalleVexFragment.STATE_NONE;
                // The cast requires every current adapter item to be a MediaEntry.
                MediaEntry mediaEntry = (MediaEntry) dalleVexFragment.getAdapter().currentItems().get(position);
                if (mediaEntry instanceof MediaSectionEntry) {
                    return ((ResourcesProviderImpl) dalleVexFragment.getResourcesProvider()).getInteger(R.integer.list_item_type_last_replays_group);
                }
                if (mediaEntry instanceof MediaFlagEntry) {
                    return ((ResourcesProviderImpl) dalleVexFragment.getResourcesProvider()).getInteger(R.integer.list_item_type_last_replays_hidden_group);
                }
                // Placeholder and loading entries use the same replay row type as list and empty
                // entries, so four entry classes share list_item_type_last_replays.
                if ((mediaEntry instanceof MediaPlaceholderEntry) || (mediaEntry instanceof MediaLoadingEntry)) {
                    return ((ResourcesProviderImpl) dalleVexFragment.getResourcesProvider()).getInteger(R.integer.list_item_type_last_replays);
                }
                if ((mediaEntry instanceof MediaListEntry) || (mediaEntry instanceof MediaEmptyEntry)) {
                    return ((ResourcesProviderImpl) dalleVexFragment.getResourcesProvider()).getInteger(R.integer.list_item_type_last_replays);
                }
                // Reached when a media entry matches none of the six classes above.
                throw new NoWhenBranchMatchedException();
            }
        }
    }
}
