/*
 * Holds one rejected parameter's name, type and title.
 */
package app.menu

data class InvalidParam(
    val name: String,
    val type: String,
    val title: String
) {
}
