/*
 * Predicate that is true for any element, null included, that is not an Entry.
 */
package app.query

object NotInstanceSpec:(Any?)->Boolean{ override fun invoke(element:Any?)=element !is Entry}
