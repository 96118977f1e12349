/*
 * Maps one SelroDor to an onboarding item. Its logo URL is resolved through
 * BuildImageUrlWithCdnUseCase with the app config, and the item is flagged selected on exact id
 * equality with selectedPackId, so if several packs share that id, each of them is flagged.
 */
package onboarding4

import app.settings.BuildImageUrlWithCdnUseCase
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.appconfig.SelroDor
import ui.onboarding.OnboardingSelroDorItem

class OnboardingSelroDorItemMapper(
    private val buildImageUrlUseCase: BuildImageUrlWithCdnUseCase
) : (AppConfig, SelroDor, String) -> OnboardingSelroDorItem {
    override operator fun invoke(
        appConfig: AppConfig,
        selroDor: SelroDor,
        selectedPackId: String
    ): OnboardingSelroDorItem = OnboardingSelroDorItem(
        id = selroDor.id,
        logoUrl = buildImageUrlUseCase.resolveUrl(appConfig, selroDor.logoUrl),
        selroDorName = selroDor.name,
        isSelected = selectedPackId == selroDor.id,
    )
}
