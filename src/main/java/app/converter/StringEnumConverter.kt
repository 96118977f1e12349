package app.converter

/**
 * Converts between the constants of an enum and the strings that stand for them on the server,
 * which are the constant names in lower case.
 */
class StringEnumConverter<E : Enum<E>>(private val constants: Array<E>) {

    /** The constant whose server string is [value], or null for an unknown or null value. */
    fun fromValue(value: String?): E? = constants.firstOrNull { toValue(it) == value }

    fun toValue(constant: E): String = constant.name.lowercase()
}
