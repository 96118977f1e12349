package app.preferences

/** A key of the program's preferences store, named as in the store. */
typealias PreferenceKey<T> = androidx.datastore.preferences.core.Preferences.Key<T>
