package app.errors

/** The program's resource reader under the name that this package's callers use. */
typealias ResourcesProvider = app.resources.ResourcesProvider
