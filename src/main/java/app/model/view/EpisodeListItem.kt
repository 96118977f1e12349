/*
 * A view item whose content is a list of episodes of any element type.
 */
package app.model.view

abstract class EpisodeListItem : ViewItem {
    abstract val episodeList: List<*>
}
