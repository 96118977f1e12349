package resources

// The same provider under the package some callers import it from.
typealias ResourcesProvider = app.resources.ResourcesProvider

typealias ResourcesProviderImpl = app.resources.ResourcesProviderImpl
