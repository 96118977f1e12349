package collections

/** The given elements as a read-only list, in their order (the Java callers pass an array). */
fun <T> listOf(vararg elements: T): List<T> = elements.asList()
