package app.catalog3

/** The app theme that the settings screen offers; saved by its ordinal (ThemeSaver). */
enum class ThemeMode {
    FollowSystem,
    Light,
    Dark,
}
