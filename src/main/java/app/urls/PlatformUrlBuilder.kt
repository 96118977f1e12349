/*
 * Picks the URL builder for a format page by category picker type, replay or streaming. The
 * config, format and catalog id are forwarded unchanged.
 */
package app.urls

import app.categorypicker.CategoryPickerType
import com.ldf.tele7.domain.model.appconfig.AppConfig

class PlatformUrlBuilder(
    private val buildPlatformReplayFormatUrlUseCase: ReplayFormatUrlBuilder,
    private val buildPlatformStreamingFormatUrlUseCase: StreamingFormatUrlBuilder
) : (AppConfig, String, String?, CategoryPickerType) -> String {

    override operator fun invoke(
        appConfig: AppConfig,
        format: String,
        catalogId: String?,
        categoryPickerType: CategoryPickerType
    ): String {
        // This when is an expression with no else, so it must cover every CategoryPickerType value
        // to compile.
        return when (categoryPickerType) {
            CategoryPickerType.REPLAY -> buildPlatformReplayFormatUrlUseCase(appConfig, format, catalogId)
            CategoryPickerType.STREAMING -> buildPlatformStreamingFormatUrlUseCase(appConfig, format, catalogId)
        }
    }

}
