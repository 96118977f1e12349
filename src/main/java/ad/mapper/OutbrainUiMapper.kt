package ad.mapper

import ad.data.OutbrainUiData

/**
 * The recommendation widget of a page: its widget and item index, the page's url and the widget
 * id. No installation key is known for a detail page.
 */
class OutbrainUiMapper {
    fun map(widgetIndex: Int, itemIndex: Int, url: String, widgetId: String): OutbrainUiData =
        OutbrainUiData(widgetIndex, itemIndex, url, widgetId, null)
}
