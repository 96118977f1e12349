/*
 * The failing ValidationResult, carrying a text reason for the rejection.
 */
package app.menu

data class Invalid(val reason: String) : ValidationResult
