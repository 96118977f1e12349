/*
 * Builds the program detail URL by putting the id into the configured path and resolving it
 * through AssetPathResolver.
 */
package app.coroutines

import app.settings.AssetPathResolver
import com.ldf.tele7.domain.model.appconfig.AppConfig

class ProgramIdUrlBuilder(
    private val buildApiUrlForAppConfigWithPathUseCase: AssetPathResolver,
) : suspend (AppConfig, String) -> String? {
    override suspend fun invoke(appConfig: AppConfig, programId: String): String? {
        // Every placeholder occurrence is replaced.
        val url = appConfig.apiPath.detailProgramPath.replace("__PROGRAM_ID__", programId)
        return buildApiUrlForAppConfigWithPathUseCase.resolvePath(appConfig, url)
    }
}
