package app.share

/** An action that a screen asks its host to run: a toast, the share sheet or a calendar entry. */
interface UiAction
