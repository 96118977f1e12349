/*
 * Placeholder state holding its view items; NoDataState names the same type.
 */
package bookmarks.ui

data class NoData(
	override val viewItems: List<Any>
) : PlaceholderState

typealias NoDataState = NoData
