package app.menu

/**
 * One entry of an account menu section ([MenuSection.entries]).
 */
abstract class MenuSectionEntry
