package content

/** The flag of a program row changed: the payload carries the new value. */
data class ContentFlagChange(val isFlagged: Boolean)
