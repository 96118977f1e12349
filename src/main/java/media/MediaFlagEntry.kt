package media

/** A catalog section row with a flag (its bookmark). */
interface MediaFlagEntry : MediaEntry {
    val flag: Boolean
}
