/*
 * Orders a program's cast for display. Entries that the casting mapper returns as null are
 * dropped, and the rest are grouped by role and sorted by position within each role. Directors
 * come first, then presenters, actors and every other role, in that order.
 */
package app.detail.mapper

import com.ldf.tele7.network.model.detailprogram.DetailProgramCastingServer
import detail.DetailProgramCasting

class DetailProgramCastingListMapper(
    private val detailProgramCastingDomainMapper: CastingMapper
) : (List<DetailProgramCastingServer>?) -> List<DetailProgramCasting> {
    override fun invoke(input: List<DetailProgramCastingServer>?): List<DetailProgramCasting> {
        val castings = input?.mapNotNull { detailProgramCastingDomainMapper.invoke(it) as DetailProgramCasting? }
            .orEmpty()
            .groupBy { it.role }
            .mapValues { (_, values) -> values.sortedBy { it.position } }
        // Other roles keep the order in which each role first appeared in the input, because
        // groupBy preserves insertion order. A null input gives an empty list.
        val actors = castings["Acteur"].orEmpty()
        val director = castings["Réalisateur"].orEmpty()
        val presenter = castings["Présentateur"].orEmpty()
        val others = castings
            .filterKeys { it != "Acteur" && it != "Réalisateur" && it != "Présentateur" }
            .values
            .flatten()
        return director + presenter + actors + others
    }
}
