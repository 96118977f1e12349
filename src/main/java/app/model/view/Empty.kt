/*
 * A ListContent variant that carries a single message string.
 */
package app.model.view

data class Empty(
    val message: String,
) : ListContent
