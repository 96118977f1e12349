package media

/** One row of a catalog section, matched by its id. */
interface MediaEntry {
    val id: String
}
