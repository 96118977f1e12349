package app.config

/** The media ads backdoor setting, as the screens' view models name its reader. */
typealias ConfigRepository = MediaAdsBackdoorReader
