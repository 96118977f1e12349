/*
 * Holds one newsletter option with its text, optional captions and typology, a selected flag and a
 * priority.
 */
package app.menu

data class Newsletters(val id: Int, val text: String, val captions: String?, val typology: String?, val selected: kotlin.Boolean, val priority: Int) {
    override fun toString(): String = "Newsletters(id=$id, text=$text, captions=$captions, " +
            "selected=$selected, priority=$priority, typology=$typology)"

    // Hashed in the same field order as toString, with typology last
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + text.hashCode()
        // A null captions value adds 0, so it still shifts the running hash by 31.
        result = 31 * result + (captions?.hashCode() ?: 0)
        result = 31 * result + selected.hashCode()
        // priority is already an Int, so it is added as it is.
        result = 31 * result + priority
        result = 31 * result + (typology?.hashCode() ?: 0)
        return result
    }
}
