/*
 * Configures the inherited AdSlotTracker for slideshows before each base ad check: the first ad
 * goes at the homeThisEvening position, with a next occurrence of 0 and a span of 1.
 */
package app.explorer.mapping2

import app.ads.AdSlotTracker
import app.ads.AdsIndexUseCase
import app.ads.SlideshowAdUnitsGetter
import com.ldf.tele7.domain.model.appconfig.AppConfig

/**
 * Classe single-responsibility : Règles d'affichage des pubs au sein des Slideshows.
 */
class SlideshowAdsPolicy(
    private val slideshowFirstAdUnitUseCase: SlideshowAdUnitsGetter,
    private val adsIndexUseCase: AdsIndexUseCase

) : AdSlotTracker() {

    override fun getAdsState(): AdsIndexUseCase =
        adsIndexUseCase

    override fun shouldShowAd( position: Int, profileType: Int, appConfig: AppConfig ): Boolean {

        setFirstOccurrence(
            appConfig.adUnits.homeThisEvening.position
        )

        // These two values are fixed, so between calls only
        // appConfig.adUnits.homeThisEvening.position varies.
        setNextOccurrence(0)
        setSpanCount(1)

        return super.shouldShowAd( position, profileType, appConfig )
    }
}
