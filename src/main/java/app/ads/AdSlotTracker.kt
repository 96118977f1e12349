/*
 * Decides whether a list position gets an ad slot. It uses first and next occurrence values and a
 * span count that subclasses set beforehand. shouldShowAd stores the 1-based index in indexForAds,
 * overwriting it on each call, then tests that index against one of two patterns: plain multiples,
 * or values scaled by the span count.
 */
package app.ads

import app.delegate.ValueDelegate
import app.functions.AdsIndexBusinessLogicUseCase
import com.ldf.tele7.domain.model.appconfig.AppConfig

abstract class AdSlotTracker : AdsIndexBusinessLogicUseCase {

    var firstOccurrence: Int by ValueDelegate(4, false)
        @JvmName("assignFirstOccurrence") private set
    var indexForAds: Int by ValueDelegate(4, false)
        private set
    var nextOccurrence: Int by ValueDelegate(4, false)
        @JvmName("assignNextOccurrence") private set
    var spanCount: Int by ValueDelegate(4, false)
        @JvmName("assignSpanCount") private set

    // The subclasses set the occurrences and span count through these calls before each check.
    fun setFirstOccurrence(value: Int) { firstOccurrence = value }
    fun setNextOccurrence(value: Int) { nextOccurrence = value }
    fun setSpanCount(value: Int) { spanCount = value }

    abstract fun getAdsState(): AdsIndexUseCase

    //this method is used to know if an ad should be displayed
    open fun shouldShowAd(position: Int, adUnitCount: Int, appConfig: AppConfig): Boolean {
        getAdsState()
        indexForAds = position + 1

        // Position 0, and any position at or past adUnitCount, never gets an ad.
        val isPositionOk = position > 0 && position < adUnitCount

        var hasFixedSlot = false
        if (isPositionOk) {
            // Equal occurrences: with both set to 4, ads fall at indexes 4, 8 and 12, which are
            // positions 3, 7 and 11.
            if (this.firstOccurrence == this.nextOccurrence) {
                val hasFirstAdAtBegining = (this.indexForAds == this.firstOccurrence)
                        || (this.indexForAds % this.nextOccurrence == 0)
                hasFixedSlot = hasFirstAdAtBegining
            } else {
                // Values are scaled by spanCount. With first 2, next 3 and span 2, ads fall at
                // indexes 4, 10, 16 and 22, because past 10 the index mod 6 must equal 4. If
                // nextOccurrence is not positive, only the first slot can match.
                val hasScrollingAd = this.indexForAds == this.firstOccurrence * this.spanCount
                        || (this.nextOccurrence > 0
                        && ((this.indexForAds == (this.nextOccurrence * this.spanCount) + this.firstOccurrence * this.spanCount)
                        || (this.indexForAds > (this.nextOccurrence * this.spanCount) + this.firstOccurrence * this.spanCount
                        && this.indexForAds % (this.nextOccurrence * this.spanCount) == this.firstOccurrence * this.spanCount)))
                hasFixedSlot = hasScrollingAd
            }
        }

        return hasFixedSlot
    }
}
