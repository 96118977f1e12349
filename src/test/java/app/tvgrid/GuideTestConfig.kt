/*
 * Builds a config use case that fetches the remote app config, maps it to the domain model, caches
 * it in memory and writes it to a local file. The cache and the stored file are passed as
 * fallbacks, along with a connectivity supplier. The mapper takes one sub-mapper per config
 * section, and the base web service URL mapper receives the network's config. A new cache is made
 * on each call unless the caller passes one to share.
 */
package app.tvgrid

import android.content.Context
import app.appconfig.FetchRemoteAppConfigUseCase
import app.appconfig.GetAppConfigWithFallbackUseCase
import app.appconfig.GetCachedAppConfigUseCase
import app.appconfig.GetLocallyStoredAppConfigUseCase
import app.appconfig.GetStoredAppConfigUseCase
import app.appconfig.SetAppConfigInCacheUseCase
import app.appconfig.StoreLocallyAppConfigUseCase
import app.files.AppFileCreator
import app.files.FileExistenceChecker
import app.files.FileTextReader
import app.files.FileTextWriter
import app.files.GetLocalAppFileUseCase
import app.localfile.LocalAppFileRepository
import app.network.ConnectivityMonitor
import app.resources.ResourcesProviderImpl
import app.settings.NetworkConnectedSupplier
import appconfig.mapper.*
import cache.AppConfigCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import net.client.NetworkDependencies

/** The app config use case as the start builds it, over [network] and the app's files. */
fun guideAppConfigUseCase(context: Context, network: NetworkDependencies, cache: AppConfigCache = AppConfigCache()): GetAppConfigWithFallbackUseCase {
    // The existence checker, writer, creator and reader all work on the app's files through the
    // given context.
    val files = LocalAppFileRepository(
        FileExistenceChecker(GetLocalAppFileUseCase(context)), FileTextWriter(context),
        AppFileCreator(context), FileTextReader(context)
    )
    // Arguments are positional, so a new config section needs its mapper inserted here at the
    // constructor's matching position.
    val mapper = AppConfigDomainMapper(
        AdvertingMapper(), ApiPathDomainMapper(), BaseWebserviceUrlDomainMapper(network.networkConfig),
        SelroDorDomainMapper(ChannelDomainMapper()), FormatMapper(GenreMapper()), GridFilterMapper(),
        HighlightMapper(), MenuMapper(), ReplayMapper(), RubricMapper(), ScoreTele7Mapper(),
        StaticPagesMapper(StaticUrlMapper()), StreamingMapper(), UnwantedListMapper(),
        AdUnitsDomainMapper(ScreenAdUnitMapper(), ComponentAdUnitDomainMapper()), ForceUpdateMapper(),
        NewsletterOptinMapper()
    )
    // The fetch stores into the same cache that GetCachedAppConfigUseCase reads, so a config
    // fetched once can be served from memory afterwards.
    return GetAppConfigWithFallbackUseCase(
        FetchRemoteAppConfigUseCase(
            repository.AppConfigRepository(network), mapper,
            SetAppConfigInCacheUseCase(cache), StoreLocallyAppConfigUseCase(network.moshi, files)
        ),
        GetCachedAppConfigUseCase(cache),
        GetLocallyStoredAppConfigUseCase(GetStoredAppConfigUseCase(network.moshi, files), ResourcesProviderImpl(context)),
        NetworkConnectedSupplier(ConnectivityMonitor(context, CoroutineScope(Dispatchers.Unconfined)))
    )
}
