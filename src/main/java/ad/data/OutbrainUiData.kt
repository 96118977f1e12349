/*
 * Identifies one Outbrain item by widget, position, url and installation key, with a hash and text
 * form built over all five fields.
 */
package ad.data

data class OutbrainUiData(val widgetIndex: Int,
                          val itemIndex: Int,
                          val url: String?,
                          val widgetId: String,
                          val installationKey: String?) {

    // Hash and text follow the order url, widgetId, widgetIndex, installationKey, itemIndex
    override fun hashCode(): Int {
        // A null url or installationKey hashes to 0 through Kotlin's nullable hashCode, so nulls
        // don't throw here.
        var result = url.hashCode()
        result = result * 31 + widgetId.hashCode()
        result = result * 31 + widgetIndex.hashCode()
        result = result * 31 + installationKey.hashCode()
        return result * 31 + itemIndex.hashCode()
    }

    override fun toString(): String =
        "OutbrainUiData(url=$url, widgetId=$widgetId, widgetIndex=$widgetIndex, installationKey=$installationKey, itemIndex=$itemIndex)"
}
