package app.detail.actions

/** Marks the handler of the error view's (retry) events on the program detail screen. */
interface RetryActions
