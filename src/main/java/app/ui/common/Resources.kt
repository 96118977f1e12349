package app.ui.common

// The resources provider under the package some callers import it from.
typealias ResourcesProvider = app.resources.ResourcesProvider

typealias ResourcesProviderImpl = app.resources.ResourcesProviderImpl
