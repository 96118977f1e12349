package debug

/** An entry point into the fragment component, which implements it. */
interface DebugEntryPoint
