/*
 * Builds the whole domain AppConfig from the parsed server config in one pass, handing each
 * section to its own injected mapper. Single objects are converted directly, and lists are
 * converted element by element in their original order. Output names mostly match server names,
 * but partsBlackList is filled from unwantedPartList. No state is kept between calls, and an
 * exception from any sub-mapper, such as BaseWebserviceUrlDomainMapper when the production URLs
 * are missing, ends the whole conversion without returning a partial AppConfig.
 */
package appconfig.mapper

import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.network.model.appconfig.AppConfigServer

/**
 * Mapper qui mappe l'app config en provenance du réseau
 * pour en fournir une représentation interne (couche domaine notamment).
 */
class AppConfigDomainMapper(
    private val advertingDomainMapper: AdvertingMapper,
    private val apiPathDomainMapper: ApiPathDomainMapper,
    private val baseWebserviceUrlDomainMapper: BaseWebserviceUrlDomainMapper,
    private val selroDorDomainMapper: SelroDorDomainMapper,
    private val formatDomainMapper: FormatMapper,
    private val gridFilterDomainMapper: GridFilterMapper,
    private val highlightDomainMapper: HighlightMapper,
    private val menuDomainMapper: MenuMapper,
    private val replayDomainMapper: ReplayMapper,
    private val rubricDomainMapper: RubricMapper,
    private val scoreTele7DomainMapper: ScoreTele7Mapper,
    private val staticPagesDomainMapper: StaticPagesMapper,
    private val streamingDomainMapper: StreamingMapper,
    private val unwantedPartFormatGenreDomainMapper: UnwantedListMapper,
    private val adUnitsDomainMapper: AdUnitsDomainMapper,
    private val forceUpdateDomainMapper: ForceUpdateMapper,
    private val newsletterOptinDomainMapper: NewsletterOptinMapper,
) :
    (AppConfigServer) -> AppConfig {

    /**
     * Makes the mapper usable as a plain (AppConfigServer) -> AppConfig function; it only forwards
     * to mapAppConfig.
     */
    override fun invoke(input: AppConfigServer): AppConfig {
        return mapAppConfig(input)
    }

    /**
     * Sub-mappers run in the order the arguments are written, so a failure in an earlier section
     * means the later sections are never mapped.
     */
    fun mapAppConfig(appConfigServer: AppConfigServer): AppConfig {
        // Lists converted with map yield exactly one output per input element, while
        // newsletterOptins is read with a safe call, so a missing list becomes emptyList() rather
        // than null and callers need no null check on it.
        return AppConfig(
            adverting = advertingDomainMapper.invoke(appConfigServer.adverting),
            apiPath = apiPathDomainMapper.invoke(appConfigServer.apiPath),
            baseWebserviceUrl = baseWebserviceUrlDomainMapper.invoke(appConfigServer.baseWebserviceUrl),
            channelPacks = appConfigServer.channelPacks.map { selroDor ->
                selroDorDomainMapper.invoke(selroDor)
            },
            format = appConfigServer.format.map { formatServer ->
                formatDomainMapper.invoke(formatServer)
            },
            gridFilter = appConfigServer.gridFilter.map { gridFilterServer ->
                gridFilterDomainMapper.invoke(gridFilterServer)
            },
            highlights = appConfigServer.highlights.map { highlightServer ->
                highlightDomainMapper.invoke(highlightServer)
            },
            menu = appConfigServer.menu.map { menuServer ->
                menuDomainMapper.invoke(menuServer)
            },
            replay = appConfigServer.replay.mapNotNull { replayServer ->
                replayServer?.let {
                    // Null entries in replay are dropped, so a server list [a, null, b] becomes
                    // [map(a), map(b)] and positions no longer line up with the server list.
                    replayDomainMapper.invoke(it)
                }
            },
            rubric = appConfigServer.rubric.mapNotNull { rubricServer ->
                rubricServer?.let {
                    // Same null-skipping as replay, so the rubric list can come out shorter than
                    // the server's.
                    rubricDomainMapper.invoke(it)
                }
            },
            scoreTele7 = appConfigServer.scoreTele7.map { scoreTele7Server ->
                scoreTele7DomainMapper.invoke(scoreTele7Server)
            },
            staticPages = staticPagesDomainMapper.invoke(appConfigServer.staticPages),
            streaming = appConfigServer.streaming.map { streamingServer ->
                streamingDomainMapper.invoke(streamingServer)
            },
            partsBlackList = unwantedPartFormatGenreDomainMapper.invoke(
                appConfigServer.unwantedPartList
            ),
            adUnits = adUnitsDomainMapper.invoke(appConfigServer.adUnits),
            forceUpdate = forceUpdateDomainMapper.invoke(appConfigServer.forceUpdate),
            newsletterOptins = appConfigServer.newsletterOptins?.map { newsletterOptinServer ->
                newsletterOptinDomainMapper.invoke(newsletterOptinServer)
            } ?: emptyList()
        )
    }
}
