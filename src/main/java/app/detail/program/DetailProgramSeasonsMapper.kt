/*
 * Builds the season selector of a program: the first season becomes the selected one and every
 * season that maps is listed. An empty season list gives null.
 */
package app.detail.program

import app.model.view.SeasonSelection
import com.ldf.tele7.domain.model.appconfig.AppConfig
import detail.DetailProgram

class DetailProgramSeasonsMapper(
    private val detailProgramSeasonViewItemMapper: DetailProgramSeasonMapper
) : (AppConfig, DetailProgram) -> SeasonSelection? {

    fun mapSeasons(
        appConfig: AppConfig,
        detailProgramDetailProgramTVShow: DetailProgram
    ): SeasonSelection? {
        val seasonList = detailProgramDetailProgramTVShow.seasonList
        return when {
            seasonList.isNotEmpty() -> {
                // If the first season fails to map, the whole result is null even when later
                // seasons would map. The first season is mapped twice, once as the selection and
                // once inside the list.
                seasonList.first().let { first ->
                    detailProgramSeasonViewItemMapper.mapSeason(
                        appConfig,
                        first
                    )
                }?.let { seasonSelected ->
                    SeasonSelection(
                        seasonSelected = seasonSelected,
                        seasonList = seasonList.mapNotNull { season ->
                            detailProgramSeasonViewItemMapper.mapSeason(
                                appConfig,
                                season
                            )
                        }
                    )
                }
            }
            else -> null
        }
    }

    override fun invoke(appConfig: AppConfig, detailProgram: DetailProgram) =
        mapSeasons(appConfig, detailProgram)

}
