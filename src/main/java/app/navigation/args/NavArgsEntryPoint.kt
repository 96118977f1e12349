package app.navigation.args

/** An entry point into the fragment component, which implements it. */
interface NavArgsEntryPoint
