/*
 * Configures the shared ad slot tracker for galleries. On each visibility check it reloads the
 * first and next ad occurrence settings from the app config, fixes the span count to 1, and then
 * defers to the base class decision.
 */
package app.article.content

import app.ads.AdSlotTracker
import app.ads.AdsIndexUseCase
import app.ads.GalleryAdUnitsPrimaryGetter
import app.ads.GalleryAdUnitsSecondaryGetter
import com.ldf.tele7.domain.model.appconfig.AppConfig

class GalleryAdsConfig(
    private val getGalleryFirstOccurrenceAdUnitUseCase: GalleryAdUnitsPrimaryGetter,
    private val getGalleryNextOccurrencesAdUnitUseCase: GalleryAdUnitsSecondaryGetter,
    private val getIndexForAdsOccurrenceUseCase: AdsIndexUseCase
) : AdSlotTracker() {

    override fun getAdsState(): AdsIndexUseCase = getIndexForAdsOccurrenceUseCase

    override fun shouldShowAd(
        firstVisibleItemPosition: Int,
        lastVisibleItemPosition: Int,
        appConfig: AppConfig
    ): Boolean {
        // These setters run before super.shouldShowAd, so the base call runs with values taken
        // from this appConfig.
        setFirstOccurrence(getGalleryFirstOccurrenceAdUnitUseCase(appConfig))
        setNextOccurrence(getGalleryNextOccurrencesAdUnitUseCase(appConfig))
        setSpanCount(1)

        return super.shouldShowAd(firstVisibleItemPosition, lastVisibleItemPosition, appConfig)
    }

}
