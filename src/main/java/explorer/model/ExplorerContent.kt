package explorer.model

/** The blocks of one rubric, mapped for the explorer's list, in the order that they are shown. */
data class ExplorerContent(val items: List<Any>)
