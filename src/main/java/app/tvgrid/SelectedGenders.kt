/*
 * Filter event carrying the list of picked genres to collectors of the filter events.
 */
package app.tvgrid

data class SelectedGenders(
    val genders: List<GenderSelection>
) : GenderFilterEvent
