package genres

/**
 * One genre of the catalog's genre menu: id is the value sent in the catalog query, key tells the
 * menu's buttons apart, label is shown, and rank orders the menu (0 is the genre checked first).
 */
data class GenderOption(
    val id: String,
    val key: String,
    val label: String,
    val rank: Int,
)
