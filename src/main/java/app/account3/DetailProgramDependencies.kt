package app.account3

import app.appconfig.GetAppConfigWithFallbackUseCase
import app.coroutines.ChannelLabelFormatter
import app.coroutines.ProgramIdUrlBuilder
import app.coroutines.ProgramLabelFormatter
import kotlinx.coroutines.CoroutineDispatcher
import net.client.NetworkDependencies
import network.api.DetailProgramApi

/**
 * Contient les dépendances nécessaires au viewModel, pour mener à bien les appels réseau permettant d'avoir vision
 * sur l'intéralité d'un contenu donné.
 */
class DetailProgramDependencies(
    val dispatcher: CoroutineDispatcher,
    val networkWrapper: NetworkDependencies,
    val getAppConfigUseCase: GetAppConfigWithFallbackUseCase,
    val buildDetailProgramUrlUseCase: ProgramIdUrlBuilder,
    val buildEpisodeListForSeasonUrlUseCase: ProgramLabelFormatter,
    val buildEpisodeListForContentUrlUseCase: ChannelLabelFormatter,
    val detailProgramDataSource: DetailProgramApi,
    val resourcesProvider: ResourcesProvider
)
