/*
 * Builds the metadata block of a program page: directors, nationality, genre, formatted duration
 * and the parental rating name, under a fixed title from resources. Director names reuse
 * DetailProgramCastingDisplayedNameUiMapper, so they follow the same first-then-last-name format
 * as the casting section.
 */
package app.detail.program

import app.model.view.DetailViewItem
import app.settings.DurationValue
import app.settings.TimeLabelFormatter
import com.ldf.tele7.R
import detail.DetailProgram
import detail.DetailProgramCasting
import resources.ResourcesProvider

class DetailProgramMetadataMapper(
  private val resourcesProvider: ResourcesProvider,
  private val getDurationFormatUseCase: TimeLabelFormatter,
  private val detailProgramCastingDisplayedNameUiMapper: DetailProgramCastingDisplayedNameUiMapper
) : (DetailProgram) -> DetailViewItem {

  fun mapMetadata(detailProgram: DetailProgram): DetailViewItem {
    // Null countries are dropped; an empty result makes nationality null instead of an empty
    // string.
    val country: List<String> = detailProgram.countryList.filterNotNull()
    val castingList: List<DetailProgramCasting> = detailProgram.castingList
    return DetailViewItem(
      title = resourcesProvider.getString(
        R.string.detail_program_metadata_label
      ),
      director = castingList.filter {
          // Directors are chosen by an exact match of the type against "Réalisateur", written with
          // an escaped é.
          it.type == "R\u00e9alisateur"
        }
        .mapNotNull {
          // Directors without any name are skipped; the rest are joined with the default ", "
          // separator, and an empty join becomes null.
          detailProgramCastingDisplayedNameUiMapper.toDisplayedName(it)
        }
        .joinToString()
        .takeIf { it.isNotEmpty() },
      nationality = if (country.isNotEmpty())
        country.joinToString { country ->
          country
        } else null,
      genre = detailProgram.genre,
      duration = detailProgram.duration?.let { getDurationFormatUseCase(DurationValue(it)) },
      additionalInformation = detailProgram.parentalRating?.name
    )
  }

  override fun invoke(detailProgram: DetailProgram) = mapMetadata(
    detailProgram = detailProgram
  )

}
