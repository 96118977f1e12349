package listing

/** An item that SortComparator's kind 4 orders by its order; a null order comes first. */
class OrderedItem(@JvmField val order: Int?)
