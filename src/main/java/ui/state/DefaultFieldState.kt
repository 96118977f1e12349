package ui.state

import com.bumptech.glide.d_2

data class DefaultFieldState(
    val placeholder: String,
    val text: String,
    val errorText: String,
    val enabled: Boolean
) : d_2() {
    override fun L(): String = placeholder
    override fun M(): String = text
    override fun K(): String = errorText
    override fun J(): Boolean = enabled

    override fun toString(): String =
        "Default(placeholder=$placeholder, text=$text, errorText=$errorText, enabled=$enabled)"

    companion object Companion {
        /**
         * Lets Java callers write DefaultFieldState.copyWithErrorText(...) without going through
         * Companion.
         */
        @JvmStatic
        fun copyWithErrorText(state: DefaultFieldState, errorText: String): DefaultFieldState {
            return DefaultFieldState(
                placeholder = state.placeholder,
                text = state.text,
                errorText = errorText,
                enabled = state.enabled
            )
        }
    }
}
