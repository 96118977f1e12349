package app.menu

/**
 * One entry of an account menu section ([MenuItem2.entries]).
 */
abstract class MenuItem3
