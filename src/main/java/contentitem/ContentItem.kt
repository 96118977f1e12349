package contentitem

/** One row of a program list, matched by its id. */
interface ContentItem {
    val id: String
}
