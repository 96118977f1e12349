package app.settings

/**
 * The check that a birthdate (in milliseconds) lies in the form's range, which the profile view
 * model holds for its date picker; the picker, which would call it, is not in the build.
 */
class IsDateInMsInRangeUseCase
