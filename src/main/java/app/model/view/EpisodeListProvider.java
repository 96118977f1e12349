package app.model.view;

import java.util.List;

/**
 * List content that exposes its episodes.
 */
public interface EpisodeListProvider extends ListContent {
    List getEpisodeList();
}
