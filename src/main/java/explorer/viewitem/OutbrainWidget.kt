/*
 * Describes one widget slot by page url, widget id, key and two indexes.
 */
package explorer.viewitem

data class OutbrainWidget(
    val widgetIndex: Int,
    override val id: String,
    val url: String,
    val itemIndex: Int,
    val widgetId: String,
    val installationKey: String
) : BlockItem {

    /**
     * Equality stays the data-class default over all six properties. This hash uses the same six,
     * so equal widgets hash alike, and both Int indexes are added as they are.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + widgetId.hashCode()
        result = 31 * result + widgetIndex
        result = 31 * result + installationKey.hashCode()
        result = 31 * result + itemIndex
        return result
    }

    override fun toString(): String =
        "Outbrain(id=$id, url=$url, widgetId=$widgetId, widgetIndex=$widgetIndex, " +
            "installationKey=$installationKey, itemIndex=$itemIndex)"
}
