package app.ui.input

/**
 * The screen that a genre menu's clicks go to. MenuClickListener handles the click for it, so the
 * screen itself has nothing to implement.
 */
interface GenderSelectionListener
