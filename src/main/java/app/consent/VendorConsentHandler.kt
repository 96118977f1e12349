package app.consent

/** The Didomi-backed consent tool that runs SDK steps per vendor consent ([ConsentManager2]). */
typealias VendorConsentHandler = DidomiCmpWrapper
