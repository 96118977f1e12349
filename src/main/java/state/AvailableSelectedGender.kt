/*
 * Pairs a gender option's name with whether it is selected.
 */
package state

data class AvailableSelectedGender(
    val name: String,
    val selected: Boolean
)
