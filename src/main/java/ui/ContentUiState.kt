package ui

/** A content state that SortComparator's default kind orders by its position. */
class ContentUiState(@JvmField val position: Int?)
