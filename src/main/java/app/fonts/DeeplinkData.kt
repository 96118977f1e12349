package app.fonts

/** A deferred deep link that Adjust handed over: the address that it opens. */
data class DeeplinkData(val deeplink: String?)
