package app.consent

/** The Didomi-backed consent tool that runs SDK steps per vendor consent ([ConsentManager]). */
typealias VendorConsentHandler = DidomiCmpWrapper
