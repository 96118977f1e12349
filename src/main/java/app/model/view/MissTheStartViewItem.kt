/*
 * Wraps a single content string so it can be shown as one view item.
 */
package app.model.view

data class MissTheStartViewItem(
    val content: String,
)
