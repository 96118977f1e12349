package app.account3

import app.errors.ApiError
import app.errors.AppConfigSuccess
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.network.model.detailprogram.DetailProgramEpisodeServer
import kotlinx.coroutines.withContext
import net.client.ErrorResult
import net.client.RepositoryResult
import net.client.call

/**
 * La fonction traite la logique de chargement de la liste d'épisodes d'une saison :
 * - Récupère l'URL de l'API via [getAppConfigUseCase.getAppConfig]
 * - En cas d'erreur de configuration, retourne [ErrorResult] avec un message d'erreur issu des ressources
 * - Si la config est obtenue avec succès, effectue la requête dans le dispatcher réseau
 *   et encapsule l’appel avec [call] pour capturer les erreurs HTTP
 *
 * ### Paramètres :
 * - [key] : identifiant du programme
 * - [type] : numéro de la saison
 */
suspend fun episodeListFetch(
    deps: DetailProgramDependencies,
    key: String,
    type: Int
): RepositoryResult<DetailProgramEpisodeServer> {

    // This is the same flow as detailProgramRequest, aimed at the season episode list. The config
    // lookup runs on the caller's context, not deps.dispatcher.
    return when (val appConfigResult = deps.getAppConfigUseCase.getAppConfig()) {
        is ApiError -> ErrorResult(
            reason = deps.resourcesProvider.getString(R.string.detail_program_load_error)
        )

        is AppConfigSuccess -> {
            // Encapsuler le coroutine dans withContext
            return withContext(deps.networkWrapper.defaultDispatcher) {
                // Encapsuler l'appel API avec call
                deps.networkWrapper.call {
                    // key fills the program id and type the season number. Named arguments keep
                    // this mapping even if the builder's parameter order changes.
                    deps.detailProgramDataSource.fetchSeasonEpisodes(
                        deps.buildEpisodeListForSeasonUrlUseCase(
                            appConfig = appConfigResult.data as AppConfig,
                            programId = key,
                            count = type
                        ).orEmpty()
                    )
                }
            }
        }
    }
}
