package app.support3

/** The screens' message shower under the name that the catalog uses. */
typealias Toaster = app.toaster.Toaster
