/*
 * Returns the text with leading and trailing whitespace removed, using Kotlin's trim.
 */
package app.settings

class TextTrimmer : (String) -> String {

    override fun invoke(text: String): String {
        return text.trim().toString()
    }
}
