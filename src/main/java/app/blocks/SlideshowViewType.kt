package app.blocks

/** The row kinds of a home slideshow (BlockAdapter2), by ordinal as its view types. */
enum class SlideshowViewType {
    PROGRAM,
    AD,
}
