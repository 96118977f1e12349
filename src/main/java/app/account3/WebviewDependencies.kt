/*
 * Groups what AppConfigLoader needs: the config source, the asset path resolver, the raw API,
 * network error handling and string resources. All properties are public.
 */
package app.account3

import app.appconfig.GetAppConfigWithFallbackUseCase
import app.settings.AssetPathResolver
import kotlinx.coroutines.CoroutineDispatcher
import net.client.NetworkDependencies
import network.api.RawApi
import resources.ResourcesProvider

class WebviewDependencies(
	val dispatcher: CoroutineDispatcher,
	 val networkWrapper: NetworkDependencies,
	 val getAppConfigUseCase: GetAppConfigWithFallbackUseCase,
	 val buildApiUrlForAppConfigWithPathUseCase: AssetPathResolver,
	 val webviewDataSource: RawApi,
	 val resourcesProvider: ResourcesProvider

)
