package app.bookmark2

import com.ldf.tele7.domain.model.appconfig.Channel

/**
 * Filters channels whose name contains the given name, ignoring case
 * and surrounding whitespace of the searched name.
 */
class ChannelFilter : (List<Channel>, String) -> List<Channel> {

    /**
     * @param name The name to search for
     * @param availableChannels The channels to filter
     * @return Channels whose name contains [name]
     */
    fun filterChannelsByName(name: String, availableChannels: List<Channel>): List<Channel> =
        availableChannels.filter { it.name.contains(name.trim(), ignoreCase = true) }

    /**
     * Argument order is channels then name, the reverse of filterChannelsByName; only the searched
     * name is trimmed, never the channel names.
     */
    override fun invoke(availableChannels: List<Channel>, name: String): List<Channel> =
        filterChannelsByName(name, availableChannels)
}
