/*
 * Holds one form field's placeholder, text, error text and enabled flag as an immutable value. L,
 * M, K and J return those four properties in that order.
 */
package ui.state

data class DefaultFieldState(
    val placeholder: String,
    val text: String,
    val errorText: String,
    val enabled: Boolean
) {
    fun L(): String = placeholder
    fun M(): String = text
    fun K(): String = errorText
    fun J(): Boolean = enabled

    /**
     * The string is labelled Default rather than with the class name.
     */
    override fun toString(): String =
        "Default(placeholder=$placeholder, text=$text, errorText=$errorText, enabled=$enabled)"

    /** The same field with the error text that the server gave for it. */
    fun copyWithErrorText(errorText: String): DefaultFieldState {
        // Only errorText changes here, giving the same result as the generated copy(errorText =
        // errorText).
        return DefaultFieldState(
            placeholder = placeholder,
            text = text,
            errorText = errorText,
            enabled = enabled
        )
    }
}
