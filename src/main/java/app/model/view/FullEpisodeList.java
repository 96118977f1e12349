/*
 * EpisodeListItem variant backed by one ArrayList, taking its equality, hashing and text form
 * wholly from that list.
 */
package app.model.view;

import java.util.ArrayList;
import java.util.List;

public final class FullEpisodeList extends EpisodeListItem {
    public final ArrayList episodeList;

    public FullEpisodeList(ArrayList episodeList) {
        this.episodeList = episodeList;
    }

    @Override // app.model.view.EpisodeListItem
    public final List getEpisodeList() {
        // Hands back the stored list itself, so changes made through the result show up in this
        // item and alter its equals and hashCode.
        return this.episodeList;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FullEpisodeList)) {
            return false;
        }
        FullEpisodeList fullEpisodeList = (FullEpisodeList) obj;
        // Equal only when the lists hold equal elements in the same order.
        if (this.episodeList.equals(fullEpisodeList.episodeList)) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.episodeList.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Full(episodeList=" + this.episodeList + ")";
    }
}
