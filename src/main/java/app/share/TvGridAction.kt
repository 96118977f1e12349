package app.share

/** An action that the TV grid asks its fragment to run: a date picker or a toast. */
interface TvGridAction
