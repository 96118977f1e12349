package uimodels

import contentitem.ContentItem

/** The row shown in place of the favourite programs when there are none: its text. */
data class EmptyStateUiModel(val text: String) : ContentItem {
    override val id: String get() = text
}
