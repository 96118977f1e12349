package ads

/** The header-bidding partner's placement for an ad slot, with the device's id and consent. */
typealias AdPartnerConfig = ad.data.HubvisorInfo

/** The Amazon slot that an ad slot falls back on, with its size. */
typealias AdFallbackConfig = ad.data.ApsInfo
