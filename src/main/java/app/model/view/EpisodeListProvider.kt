/*
 * List content that exposes a list of episodes of any element type.
 */
package app.model.view

interface EpisodeListProvider : ListContent {
    val episodeList: List<*>
}
