package splash

/**
 * The splash screen's entry point into the fragment component: SplashFragment reaches the graph
 * through the component that implements it.
 */
interface SplashEntryPoint
