package injection

/** Hilt's component holder interface under its shrunk name. */
typealias GeneratedComponent = dagger.hilt.internal.GeneratedComponentManager<Any>
