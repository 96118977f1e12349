package app.query

/**
 * A chain of conditions read in order: matches tests them all, fold visits them from first to
 * last. AndSpec joins two chains.
 */
interface Spec {
    fun matches(predicate: (Any?) -> Boolean): Boolean

    fun <R> fold(operation: Function2<R, Any?, R>, initial: R): R
}

/** One condition of a chain: its own only element. */
interface Element : Spec {
    override fun matches(predicate: (Any?) -> Boolean): Boolean = predicate(this)

    override fun <R> fold(operation: Function2<R, Any?, R>, initial: R): R = operation(initial, this)
}

/** An element that stands for others still to be expanded; NotInstanceSpec tells the rest apart. */
interface Entry : Element
