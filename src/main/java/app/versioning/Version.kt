package app.versioning

/** A version number given by its parts, major first (AppVersion(1, 0, 7) is 1.0.7). */
open class Version(vararg numbers: Int) {
    val numbers: List<Int> = numbers.toList()

    override fun toString(): String = numbers.joinToString(".")
}
