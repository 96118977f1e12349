package app.blocks

/**
 * The kinds of rows of the explorer's block list. BlockAdapter.getItemViewType returns each
 * kind's ordinal, so the order here is the order of its numbers.
 */
enum class BlockViewType {
    TITLE,
    EMPTY_BOOKMARKS,
    SPACE,
    NEWS_SMALL,
    NEWS_BIG,
    HIGHLIGHT_SLIDESHOW,
    NEWS_SLIDESHOW,
    PROGRAM_SLIDESHOW,
    STREAMING_SLIDESHOW,
    AD,
    ERROR,
    STREAMING_CATEGORY,
    REPLAY_GRID,
    STREAMING_GRID,
    PROGRAM_CATALOG,
    NESTED_GRID,
    LOGIN,
    OUTBRAIN,
}
