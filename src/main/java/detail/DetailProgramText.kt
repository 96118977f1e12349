/*
 * Pairs a block of text with its position in the order.
 */
package detail

data class DetailProgramText(
    val text: String,
    val order: Int,
)
