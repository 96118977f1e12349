package click

/** The ClickDispatcher kinds the media list rows hand their entries to. */
object ClickTarget {
    /** A media of a carousel (media.MediaItem). */
    const val ITEM = 26
    /** A button row (its MediaEntry's action). */
    const val ACTION = 27
    /** A bookmarkable slide (media.MediaFlagEntry). */
    const val SLIDE = 28
}
