/*
 * Picks the production set of base web-service URLs out of the server config and copies its six
 * URLs into the domain BaseWebserviceUrl.
 */
package appconfig.mapper

import com.ldf.tele7.domain.model.appconfig.BaseWebserviceUrl
import com.ldf.tele7.network.model.appconfig.BaseWebservicesUrlServer
import env.Environment
import net.client.NetworkConfig

class BaseWebserviceUrlDomainMapper(
    private val networkConfig: NetworkConfig,
) :
    (BaseWebservicesUrlServer) -> BaseWebserviceUrl {

    override fun invoke(input: BaseWebservicesUrlServer): BaseWebserviceUrl {
        return mapBaseWebserviceUrl(input)
    }

    fun mapBaseWebserviceUrl(baseWebservicesUrlServers: BaseWebservicesUrlServer): BaseWebserviceUrl {
        // The environment is fixed to PROD here, so only the prod field of the server object is
        // ever read.
        val environment = Environment.PROD
        // Used as an expression, this when must cover every Environment value, so adding a value
        // needs a new branch before it compiles.
        return when (environment) {
            Environment.PROD -> {
                // A missing prod block is not defaulted: the exception, whose message names the
                // environment, propagates out of AppConfigDomainMapper and aborts the whole config
                // mapping.
                val baseUrl = baseWebservicesUrlServers.prod
                    ?: throw IllegalStateException("$environment url is null")
                BaseWebserviceUrl(
                    apiProfileUrl = baseUrl.apiProfileUrl,
                    apiUrl = baseUrl.apiUrl,
                    cdnUrl = baseUrl.cdnUrl,
                    dailymotionUrl = baseUrl.dailymotionUrl,
                    resizeUrl = baseUrl.resizeUrl,
                    websiteUrl = baseUrl.websiteUrl
                )
            }
        }
    }

}
