package checks

/** Hilt's preconditions under their shrunk name. */
typealias StateChecks = dagger.hilt.internal.Preconditions
