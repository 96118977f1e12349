package app.registry

/** Decides whether a scroll by [offset] is left to the view rather than handled. */
interface ScrollPolicy {
    fun shouldIgnoreScroll(offset: Float): Boolean
}

/** Decides whether a swipe by [offset] may dismiss the view. */
interface DismissPolicy {
    fun canDismiss(offset: Float): Boolean
}

/** Something told when a block starts. */
interface BlockLifecycle {
    fun onStart()
}

/** Adds and removes the lifecycles of blocks, and makes the handler that runs them. */
interface BlockObserver {
    fun handleStart(lifecycle: BlockLifecycle)

    fun handleStop(handler: BlockLifecycle?)

    fun createHandler(): app.profile.handler.ProfileHandler
}
