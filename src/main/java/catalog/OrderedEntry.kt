package catalog

/** An entry that SortComparator's kind 3 orders by its position, lowest first. */
class OrderedEntry(@JvmField val position: Int)
