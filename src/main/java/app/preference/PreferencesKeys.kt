/*
 * Each of these typed DataStore keys names one stored value. The string given is the name the
 * value is saved under, so renaming a key's string leaves values already saved under the old name
 * unread.
 */
package app.preference

import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

/**
 * The keys under which the signed-in session and the user's selections are stored.
 */
object PreferencesKeys {
    val apiBearerAccessToken = stringPreferencesKey("apiBearerAccessToken")
    val apiBearerRefreshToken = stringPreferencesKey("apiBearerRefreshToken")
    /**
     * This is stored as a long, unlike the other session values, which are strings.
     */
    val apiBearerExpirationDate = longPreferencesKey("apiBearerExpirationDate")
    val userServer = stringPreferencesKey("userServer")
    val selroDorId = stringPreferencesKey("selroDorId")
    /**
     * These are string sets: the ids are kept as text, and each id appears at most once.
     */
    val platformIds = stringSetPreferencesKey("platformIds")
    val channelFavouriteIds = stringSetPreferencesKey("channelFavouriteIds")
}
