package app.ui

/**
 * How a where-to-watch entry leads to its program: TV (ordinal 0) only names the broadcast, a
 * PLATFORM (ordinal 1) entry is a button that opens the platform. The composables branch on the
 * ordinal.
 */
enum class NavigationStyle {
    TV,
    PLATFORM,
}
