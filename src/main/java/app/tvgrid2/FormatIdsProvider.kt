/*
 * Supplies the list of broadcast format ids from the app configuration, each id being the
 * paramName of one configured format.
 */
package app.tvgrid2

import app.appconfig.GetAppConfigWithFallbackUseCase
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import com.ldf.tele7.domain.model.appconfig.AppConfig

class FormatIdsProvider (
    private val getAppConfigUseCase: GetAppConfigWithFallbackUseCase
) : suspend () -> List<String> {

    suspend fun getFormatIds(): List<String> {
        // A failed configuration lookup yields an empty list, which BroadcastFormatFilter treats
        // as "keep every broadcast".
        when (val appConfigResult: ApiResult = getAppConfigUseCase.getAppConfig()) {
            is ApiError -> {
                return listOf()
            }

            is AppConfigSuccess -> {
                // The success payload is cast to AppConfig before its formats are read.
                val appConfig: AppConfig = appConfigResult.data as AppConfig
                val listId = appConfig.format
                    .map {item -> item.paramName}

                return listId.toList()
            }

        }

    }

    override suspend fun invoke(): List<String> = getFormatIds()

}
