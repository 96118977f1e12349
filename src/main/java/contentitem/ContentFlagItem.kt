package contentitem

/** A program row with a flag (its bookmark) that can change without a full rebind. */
interface ContentFlagItem : ContentItem {
    val isFlagged: Boolean
}
