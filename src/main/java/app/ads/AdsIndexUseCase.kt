package app.ads

/**
 * The ad-slot index state that each [AdSlotTracker] hands out through getAdsState(); the tracker
 * itself counts slots from 1 (position + 1).
 */
class AdsIndexUseCase
