/*
 * Builds the casting section from at most the first five casting entries, or returns null when the
 * program has none.
 */
package app.detail.program

import app.model.view.CastingViewItem
import detail.DetailProgram
import detail.DetailProgramCasting

class DetailProgramCastingMapper(
  private val detailProgramCastingActorViewItemMapper: DetailProgramCastingActorViewItemMapper
) : (DetailProgram) -> CastingViewItem? {

  fun mapCasting(detailProgram: DetailProgram): CastingViewItem? {
    return detailProgram.castingList.take(5).let { castingList ->
      if(castingList.isNotEmpty()) CastingViewItem(
          ArrayList(castingList.mapNotNull { detailProgramCastingActorViewItemMapper.invoke(it as DetailProgramCasting) }),
          castingList.size >= 5
      )
      else null
    }
  }

  override fun invoke(input: DetailProgram) = mapCasting(
    detailProgram = input
  )

}
