/*
 * Marks each available genre as selected when it appears in the selected list, keeping the order
 * of the available list. Selected names that are not in the available list are dropped.
 */
package tvgrid

import state.AvailableSelectedGender
import state.AvailableSelectedGenders

object TvGridGenderFilterMapper : (List<String>, List<String>) -> AvailableSelectedGenders {

  override fun invoke(
    availableGenders: List<String>,
    selectedGenders: List<String>
  ): AvailableSelectedGenders {
    return AvailableSelectedGenders(
      genderFilters = availableGenders
        .map { genderFilter ->
          AvailableSelectedGender(
            name = genderFilter,
            selected = selectedGenders
              .contains(genderFilter)
          )
        }
        .toMutableList()
    )
  }
}
