package app.detail.actions

/** Marks the handler of the program detail screen's own events on the program detail screen. */
interface DetailProgramActions
