package app.blocks

/** The row kinds of a home slideshow (HighlightedSlideshowAdapter), by ordinal as its view types. */
enum class SlideshowViewType {
    PROGRAM,
    AD,
}
