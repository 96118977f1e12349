package app.ads

/**
 * The main view model's source of its interstitial's ad unit (getInterstitialAdUnitUseCase). The
 * interstitial request names its unit itself (InterstitialAdLoader), so nothing reads it yet.
 */
class GetInterstitialAdUnitUseCase
