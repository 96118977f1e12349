/*
 * Holds an APS slot identifier with its width and height.
 */
package ad.data

data class ApsInfo(
    val slotUUID: String,
    val width: Int,
    val height: Int
)
