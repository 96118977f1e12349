/*
 * Reads app_config.json, the file StoreLocallyAppConfigUseCase writes, and decodes it with Moshi
 * into an AppConfig.
 */
package app.appconfig

import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.squareup.moshi.Moshi
import java.io.EOFException
import app.localfile.LocalAppFileRepository

class GetStoredAppConfigUseCase constructor(moshi: Moshi, localStorage: LocalAppFileRepository) : () -> AppConfig? {
    private val localStorage: LocalAppFileRepository
    private val moshi: Moshi

    init {
        this.localStorage = localStorage
        this.moshi = moshi
    }

    override fun invoke(): AppConfig? {
        val adapter = moshi.adapter(AppConfig::class.java)
        return try {
            adapter.fromJson(localStorage.readLocalAppFileUseCase("app_config.json"))
        } catch (error: EOFException) {
            null
        }
    }

}
