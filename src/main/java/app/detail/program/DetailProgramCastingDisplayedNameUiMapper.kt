/*
 * Builds a person's display name from a casting entry's first and last names, returning null only
 * when both are null.
 */
package app.detail.program

import com.ldf.tele7.R
import detail.DetailProgramCasting
import resources.ResourcesProvider

/**
 * format : [FirstName] followed by [LastName]
 * FirstName, LastName nullable
 */
class DetailProgramCastingDisplayedNameUiMapper(
  private val resourcesProvider: ResourcesProvider
) : (DetailProgramCasting) -> String? {

  fun toDisplayedName(detailProgramCasting: DetailProgramCasting,): String? {
    val firstName: String? = detailProgramCasting.firstName
    val lastName: String? = detailProgramCasting.lastName
    return when {
      firstName != null || lastName != null -> {
        return buildString {
          if (firstName != null) {
            // The first name is formatted through a string resource rather than appended raw, and
            // always comes before the last name.
            append(
              resourcesProvider.getString(
                R.string.detail_program_casting_people_first_name_spaced,
                firstName
              )
            )
          }
          // A null last name appends nothing, so a casting with last name "Doe" and no first name
          // yields just "Doe".
          append(lastName ?: "")
        }
      }
      else -> null
    }
  }

  override fun invoke(detailProgramCasting: DetailProgramCasting) = toDisplayedName(
    detailProgramCasting = detailProgramCasting
  )

}
