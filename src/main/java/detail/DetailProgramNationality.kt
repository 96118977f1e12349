/*
 * Holds a nationality name, optional derived forms and a sort order.
 */
package detail

data class DetailProgramNationality(
    val name: String,
    val adjectiv: String?,
    val combinated: String?,
    val order: Int,
)
