/*
 * One entry holding an id, its display text and a selected flag, compared by all three.
 */
package app.navigation2

data class SubNavigationData(val id: String, val text: String, val selected: Boolean)
