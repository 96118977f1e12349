package app.ui.model

/** The text checks that the mappers, trackers and adapters call by these names. */
object StringUtils {

    /** True for null, empty or whitespace-only text. */
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    @JvmStatic
    fun isNullOrEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    /** An event name counts as missing when it is blank. */
    @JvmStatic
    fun isEmptyName(name: CharSequence?): Boolean = name.isNullOrBlank()

    @JvmStatic
    fun equalsIgnoreCase(first: String?, second: String?, ignoreCase: Boolean): Boolean =
        first.equals(second, ignoreCase)

    /** The first maxLength characters of text, or all of it when it is shorter. */
    @JvmStatic
    fun truncate(maxLength: Int, text: String): String = text.take(maxLength)
}
