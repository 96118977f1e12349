package app.config

/** The media ads backdoor setting, as the program detail names its reader. */
typealias GetBackdoorAdsUseCase = MediaAdsBackdoorReader
