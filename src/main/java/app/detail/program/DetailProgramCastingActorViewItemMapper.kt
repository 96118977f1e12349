/*
 * Turns a casting entry into a People view item, taking the person's name from
 * DetailProgramCastingDisplayedNameUiMapper and adding a secondary label. The result is null when
 * that mapper yields no name, that is when both first and last name are null.
 */
package app.detail.program

import app.model.view.People
import detail.DetailProgramCasting

/**
 * when character name is available, people display is [FirstName LastName (characterName)] other wise : [FirstName LastName ("type")]
 */
class DetailProgramCastingActorViewItemMapper(
  private val detailProgramCastingDisplayedNameUiMapper: DetailProgramCastingDisplayedNameUiMapper
) : (DetailProgramCasting) -> People? {

  fun mapCastingActor(input: DetailProgramCasting): People? {
    val displayedName = input.type
    val characterName = input.characterName
    val castingName = detailProgramCastingDisplayedNameUiMapper.toDisplayedName(
      detailProgramCasting = input
    )
    return when {
      castingName != null -> People(
        peopleNameToDisplay = castingName,
        characterOrTypeNameToDisplay = when {
          !characterName.isNullOrEmpty() -> characterName
          !displayedName.isNullOrEmpty() -> displayedName
          else -> null
        }
      )
      else -> null
    }
  }

  override fun invoke(detailProgramCasting: DetailProgramCasting) = mapCastingActor(input = detailProgramCasting)

}
