package app.lastnews

/** The error of the last news when the app's config can't be loaded: no row and nothing to retry. */
class ErrorAction
