/*
 * Stand-in for a shrunk class of the OnePlusX (Ope) tracking SDK (not served by Maven Central):
 * the custom properties sent with each event (none until set), and the factory handed to a job
 * pool by its owner.
 */
package props

class CustomPropertiesProvider(val owner: Any? = null) {
    /** The tracker's own properties: the kind and flag that its service locator passes. */
    constructor(kind: Int, flag: Boolean) : this(null)

    val values: LinkedHashMap<String, String?> = LinkedHashMap()
}
