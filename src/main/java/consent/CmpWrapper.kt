/*
 * Exposes app.consent.CmpWrapper to this package's callers under the consent name.
 */
package consent

typealias CmpWrapper = app.consent.CmpWrapper
