package app.detail.actions

/** Marks the handler of the where-to-watch list's (a location clicked) events on the program detail screen. */
interface LocationProgramActions
