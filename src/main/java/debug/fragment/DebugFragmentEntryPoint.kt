package debug.fragment

/** An entry point into the fragment component, which implements it. */
interface DebugFragmentEntryPoint
