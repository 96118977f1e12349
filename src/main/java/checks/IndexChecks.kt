package checks

/** The index checks of the collection helpers. */
object IndexChecks {
    @JvmStatic
    fun fail(message: String): Nothing = throw IndexOutOfBoundsException(message)
}
