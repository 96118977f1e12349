/*
 * Gathers the mappers used to build program detail UI and builds the ad request data for that
 * page. createAdUiData puts the program's id, format and genre, a formatted report string and the
 * given cmimedia value into a targeting map, then hands it to the ad mapper with the page name as
 * the category.
 */
package app.detail.program

import ad.data.AdUiData
import ad.mapper.AdUiMapper
import ad.mapper.OutbrainUiMapper
import app.coroutines.BroadcastFinder
import app.resources.ResourcesProvider
import com.google.android.gms.ads.AdSize
import com.ldf.tele7.R
import detail.DetailProgram

class ProgramDetailUiStateMapper(
    val headerUIDataMapper: DetailProgramHeaderMapper,
    val mainInformationUIDataMapper: DetailProgramInfoMapper,
    val synopsisUIDataMapper: DetailProgramDirectorsMapper,
    val episodeListWithSeasonUIDataMapper: DetailProgramSeasonsMapper,
    val episodeListWithoutSeasonUIDataMapper: DetailProgramEpisodesMapper,
    val noticeT7ViewItemMapper: OurOpinionMapper,
    private val detailProgramMissTheStartViewItemMapper: IfYouMissMapper,
    val additionalInformationViewItemMapper: DetailProgramTagsMapper,
    val detailViewItemMapper: DetailProgramMetadataMapper,
    val castingViewItemMapper: DetailProgramCastingMapper,
    val whereToWatchViewModelMapper: DetailProgramWhereToWatchListMapper,
    val outbrainUiMapper: OutbrainUiMapper,
    private val adUiMapper: AdUiMapper,
    val getBroadcastByIdAndFallBackOnNearestOrFirstUseCase: BroadcastFinder,
    private val resourcesProvider: ResourcesProvider
) {

    fun createAdUiData(
        pageName: String,
        program: DetailProgram,
        cmimedia: String
    ): AdUiData {
        // The page name is passed as the ad category unchanged.
        val adUnitId = pageName

        val sizes = arrayOf(AdSize.MEDIUM_RECTANGLE, AdSize.FLUID)

        // 250 matches the height of AdSize.MEDIUM_RECTANGLE (300x250); FLUID has no fixed height.
        val height = 250

        // A null program format becomes an empty string, so that targeting value is never null.
        val targeting = mapOf(
            "t7_id" to program.programId,
            "t7_class" to "programme",
            "t7_tpl" to "programme",
            "t7_rub" to (program.format ?: ""),
            "t7_ss_rub" to program.genre,
            "site_report" to resourcesProvider.getFormattedString(
                R.string.report_guideprog,
                "",
                "Gratuit",
                "programme"
            ),
            "cmimedia" to cmimedia
        )
        return adUiMapper.mapAdUiData(
            category = adUnitId,
            sizes = sizes,
            height = height,
            targeting = targeting
        )
    }
}
