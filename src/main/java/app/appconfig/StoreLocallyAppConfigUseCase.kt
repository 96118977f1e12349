/*
 * Serializes the config to JSON with Moshi and writes it to app_config.json, the file
 * GetStoredAppConfigUseCase decodes on the offline path; the write call's result is returned
 * unchanged.
 */
package app.appconfig

import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.squareup.moshi.Moshi
import app.localfile.LocalAppFileRepository

class StoreLocallyAppConfigUseCase constructor(moshi: Moshi, localStorage: LocalAppFileRepository) : (AppConfig) -> Any? {
    private val localStorage: LocalAppFileRepository
    private val moshi: Moshi

    init {
        this.localStorage = localStorage
        this.moshi = moshi
    }

    override fun invoke(appConfig: AppConfig): Any? {
        val adapter = moshi.adapter(AppConfig::class.java)
        return localStorage.writeToLocalFile(adapter.toJson(appConfig), "app_config.json")
    }

}
