package app.appconfig

import com.ldf.tele7.domain.model.appconfig.AppConfig

/* Whether the config lists a channel pack with the given id. */
class SelroDorChecker : Function2<AppConfig, String, Boolean> {
    override fun invoke(appConfig: AppConfig, id: String): Boolean {
        // Exact, case-sensitive id match; an empty pack list gives false.
        return appConfig.channelPacks.any { it.id == id }
    }
}
