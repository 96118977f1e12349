/*
 * Turns the server's api-path block into the domain ApiPath by copying every field under the same
 * name, with no transformation, defaulting or validation, so whatever value the server sent
 * reaches the domain unchanged.
 */
package appconfig.mapper

import com.ldf.tele7.domain.model.appconfig.ApiPath
import com.ldf.tele7.network.model.appconfig.ApiPathServer

/**
 * Takes no dependencies and keeps no state, so one instance can be reused for any number of
 * conversions.
 */
class ApiPathDomainMapper() :
    (ApiPathServer) -> ApiPath {

    /**
     * Lets the instance be passed wherever an (ApiPathServer) -> ApiPath function is expected, as
     * AppConfigDomainMapper does; it only forwards to mapApiPath.
     */
    override fun invoke(input: ApiPathServer): ApiPath {
        return mapApiPath(input)
    }

    /**
     * Adding an endpoint means adding the property to ApiPathServer and ApiPath and a matching
     * line in this constructor call, otherwise the new value never reaches the domain model.
     */
    fun mapApiPath(apiPathServer: ApiPathServer): ApiPath {
        return ApiPath(
            config = apiPathServer.config,
            gridAll = apiPathServer.gridAll,
            gridNow = apiPathServer.gridNow,
            gridPrimetime = apiPathServer.gridPrimetime,
            home = apiPathServer.home,
            homeReplay = apiPathServer.homeReplay,
            homeReplayCatalog = apiPathServer.homeReplayCatalog,
            homeStreaming = apiPathServer.homeStreaming,
            homeStreamingCatalog = apiPathServer.homeStreamingCatalog,
            lastNews = apiPathServer.lastNews,
            lastReplay = apiPathServer.lastReplay,
            lastStreaming = apiPathServer.lastStreaming,
            news = apiPathServer.news,
            newsRubric = apiPathServer.newsRubric,
            program = apiPathServer.program,
            replayCatalog = apiPathServer.replayCatalog,
            replayFormat = apiPathServer.replayFormat,
            replayFormatGenre = apiPathServer.replayFormatGenre,
            replayCatalogFormat = apiPathServer.replayCatalogFormat,
            replayCatalogFormatGenre = apiPathServer.replayCatalogFormatGenre,
            replayExtra = apiPathServer.replayExtra,
            searchNews = apiPathServer.searchNews,
            searchProgram = apiPathServer.searchProgram,
            streamingCatalog = apiPathServer.streamingCatalog,
            streamingFormat = apiPathServer.streamingFormat,
            streamingFormatGenre = apiPathServer.streamingFormatGenre,
            streamingCatalogFormat = apiPathServer.streamingCatalogFormat,
            streamingCatalogFormatGenre = apiPathServer.streamingCatalogFormatGenre,
            streamingCatalogHighlights = apiPathServer.streamingCatalogHighlights,
            streamingHighlights = apiPathServer.streamingHighlights,
            webviewNews = apiPathServer.webviewNews,
        )
    }
}
