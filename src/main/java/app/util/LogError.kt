package app.util

import app.toaster.Toaster

/** Tells the user that an action failed, with message. */
fun logError(toaster: Toaster, message: String) = toaster.logError(message)
