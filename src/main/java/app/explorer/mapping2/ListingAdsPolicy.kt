/*
 * Decides whether an ad goes at a listing position. It configures the inherited AdSlotTracker from
 * the app config's listing-catalog settings and the grid span resource, then hands the decision to
 * the base rule.
 */
package app.explorer.mapping2

import app.ads.AdSlotTracker
import app.ads.AdsIndexUseCase
import app.ads.ListingAdUnitsPrimaryGetter
import app.ads.ListingAdUnitsSecondaryGetter
import app.resources.ResourcesProvider
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.R

/**
 * Classe single-responsibility : Règles d'affichage des pubs au sein des écrans de navigation.
 */
class ListingAdsPolicy(
    private val listingFirstAdUnitUseCase: ListingAdUnitsPrimaryGetter,
    private val listingNextAdUnitsUseCase: ListingAdUnitsSecondaryGetter,
    private val resourcesProvider: ResourcesProvider,
    private val adsIndexUseCase: AdsIndexUseCase

) : AdSlotTracker() {

    override fun getAdsState(): AdsIndexUseCase = adsIndexUseCase

    /**
     * The first position, the occurrence and the span count are set again on every call before
     * super runs, so each check uses the appConfig passed in.
     */
    override fun shouldShowAd( position: Int, profileType: Int, appConfig: AppConfig ): Boolean {
        val adUnits = appConfig.adUnits
        setFirstOccurrence(adUnits.listingCatalogs.firstPosition)
        setNextOccurrence(adUnits.listingCatalogs.occurrence)
        setSpanCount(resourcesProvider.getInteger(R.integer.grid_span_count))

        return super.shouldShowAd( position, profileType, appConfig )
    }

}
