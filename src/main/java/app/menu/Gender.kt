package app.menu

/**
 * The user's gender as the account server codes it.
 */
enum class Gender(val value: Int) {
    UNDEFINED(0),
    MALE(1),
    FEMALE(2);

    companion object {
        @JvmField
        val all: List<Gender> = entries

        /** The gender itself, or the one with that code; UNDEFINED for anything else. */
        @JvmStatic
        fun fromIdentifier(identifier: Any?): Gender =
            all.firstOrNull { it == identifier || it.value == identifier } ?: UNDEFINED
    }
}
