package app.menu

/**
 * The outcome of a form field check: [Valid], or [Invalid] with the reason shown to the user.
 */
sealed interface ValidationResult

data object Valid : ValidationResult
