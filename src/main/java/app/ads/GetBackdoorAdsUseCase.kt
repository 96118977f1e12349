package app.ads

/** The media tag that the debug backdoor sets for the ads' cmimedia targeting, if any. */
typealias GetBackdoorAdsUseCase = app.config.MediaAdsBackdoorReader
