/*
 * Configures the base AdSlotTracker for the TV grid before each ad check. shouldShowAd reloads the
 * first-occurrence and next-occurrence values from the app config on every call and fixes the span
 * count at 1. It then defers to the base decision, and the injected AdsIndexUseCase supplies the
 * index state.
 */
package app.tvgrid2

import app.ads.AdSlotTracker
import app.ads.AdsIndexUseCase
import app.ads.TvGridAdUnitsPrimaryGetter
import app.ads.TvGridAdUnitsSecondaryGetter
import com.ldf.tele7.domain.model.appconfig.AppConfig

class TvGridAdUnitResolver(private val getTvFirstOccurrenceAdUnitUseCase: TvGridAdUnitsPrimaryGetter, private val getTvGridNextOccurrencesAdUnitUseCase: TvGridAdUnitsSecondaryGetter, private val getIndexForAdsOccurrenceUseCase: AdsIndexUseCase) : AdSlotTracker() {
    override fun shouldShowAd(
        adIndex: Int,
        adSpanCount: Int,
        appConfig: AppConfig
    ): Boolean {
        setFirstOccurrence(value = getTvFirstOccurrenceAdUnitUseCase(appConfig))
        setNextOccurrence(value = getTvGridNextOccurrencesAdUnitUseCase(appConfig))
        setSpanCount(value = 1)
        return super.shouldShowAd(adIndex, adSpanCount, appConfig)
    }

    override fun getAdsState(): AdsIndexUseCase {
        return getIndexForAdsOccurrenceUseCase
    }
}
