/*
 * Returns the AppConfig's streaming list directly, with no filtering or mapping.
 */
package app.bookmark2

import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.appconfig.Streaming

/**
 * Extracts the streaming list from AppConfig.
 */
class StreamingsSelector : (AppConfig) -> List<Streaming> {

    override fun invoke(appConfig: AppConfig): List<Streaming> = appConfig.streaming
}
