package app.model.view;

import java.util.List;

/**
 * View item whose subclasses supply an episode list.
 */
public abstract class EpisodeListItem implements ViewItem {
    public abstract List getEpisodeList();
}
