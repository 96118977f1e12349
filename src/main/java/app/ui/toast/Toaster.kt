package app.ui.toast

/** The screens' message shower under the name that this package's callers use. */
typealias Toaster = app.toaster.Toaster
