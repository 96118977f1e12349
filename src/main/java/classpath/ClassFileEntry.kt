package classpath

import locator.ClassLocator

/**
 * A wrapper around a [Class] and its [ClassLocator].
 *
 */
internal class ClassFileEntry(
    /**
     * The [Class] for this entry.
     */
    val javaClass: Class<*>,
    /**
     * The [ClassLocator] for this entry.
     */
    val classLocator: ClassLocator
) {
    /**
     * The class file path
     */
    fun toClassFilePath(): String {
        // For example, "a.b.Outer$Inner" becomes "a/b/Outer$Inner.class".
        return "${javaClass.name.replace('.', '/')}.class"


    }



    /**
     * Equality uses only javaClass, so entries differing only by classLocator are equal; hashCode
     * matches this.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is ClassFileEntry -> javaClass == other.javaClass
            else -> false
        }
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    override fun toString(): String = "${ClassFileEntry::class.java.name}: $javaClass"

}
