package state

/**
 * The genres that the genre bottom sheet offers, each with whether it is selected.
 */
data class AvailableSelectedGenders(
    val genderFilters: List<AvailableSelectedGender>
)
