package settings

/** The night-theme reader that the news list's BlockAdapter takes, as LastNewsFragment names it. */
typealias SettingsStore = app.database.NightThemeReader
