/*
 * Holds a country's code, emoji flag and display name.
 */
package app.menu

data class Country(
    val code: String,
    val emojiFlag: String,
    val name: String
) {
}
