package app.detail.program

import app.model.view.Full
import app.model.view.OnlyDirectorTitle
import app.model.view.OnlySynopsis
import app.model.view.Synopsis
import detail.DetailProgram
import detail.DetailProgramText

/**
 * The detail's synopsis block: the program's first text and its directors' names, either of them
 * alone, or null when it has neither.
 */
class DetailProgramDirectorsMapper(
    private val detailProgramCastingDisplayedNameUiMapper: DetailProgramCastingDisplayedNameUiMapper,
) {
    fun map(detailProgram: DetailProgram): Synopsis? {
        val synopsis = detailProgram.textList.filterIsInstance<DetailProgramText>().firstOrNull()?.text
        val directors = detailProgram.castingList.filter { it.type == "R\u00e9alisateur" }
            .mapNotNull { detailProgramCastingDisplayedNameUiMapper.toDisplayedName(it) }
            .joinToString()
            .takeIf { it.isNotEmpty() }
        return when {
            synopsis != null && directors != null -> Full(directors, synopsis)
            synopsis != null -> OnlySynopsis(synopsis)
            directors != null -> OnlyDirectorTitle(directors)
            else -> null
        }
    }
}
