/*
 * EpisodeListProvider that holds one List and delegates getEpisodeList, equals and hashCode to it.
 * Its toString passes the list, with a Full(episodeList= prefix and a closing-parenthesis suffix,
 * to StringUtils.surround.
 */
package app.model.view;

import app.runnable.StringUtils;

import java.util.List;

public final class FullEpisodeListWrapper implements EpisodeListProvider {
    /**
     * Typed as Object, but the only constructor takes a List, so the cast in getEpisodeList cannot
     * fail.
     */
    public final Object episodeList;

    public FullEpisodeListWrapper(List episodeList) {
        this.episodeList = episodeList;
    }

    @Override // app.model.view.EpisodeListProvider
    public final List getEpisodeList() {
        return (List) this.episodeList;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FullEpisodeListWrapper)) {
            return false;
        }
        FullEpisodeListWrapper fullEpisodeListWrapper = (FullEpisodeListWrapper) obj;
        // Delegates to the held list's equals, so a wrapper built around null fails here.
        if (this.episodeList.equals(fullEpisodeListWrapper.episodeList)) {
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
        return StringUtils.surround(this.episodeList, "Full(episodeList=", ")");
    }
}
