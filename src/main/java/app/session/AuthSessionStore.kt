/*
 * Keeps the API bearer session and the signed-in user in AppDataSource preferences. The
 * constructor starts collectors that copy the stored access token, refresh token and expiration
 * date into public fields, so those fields hold values only after the flows emit. saveTokens
 * writes to storage, and the new values then reach the fields through those flows. The user is
 * stored as JSON through a Moshi adapter.
 */
package app.session

import app.localfile.AppDataSource
import app.preference.PreferencesKeys
import com.squareup.moshi.Moshi
import com.ldf.tele7.network.model.account.UserServer
import com.ldf.tele7.network.model.account.UserServerJsonAdapter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AuthSessionStore(
    dispatcher: CoroutineDispatcher,
    scope: CoroutineScope,
    val storage: AppDataSource,
    private val moshi: Moshi
) {

    /**
     * Filled by the collectors in init and null until their first emission. Assigning these
     * directly does not write to storage.
     */
    var accessToken: String? = null
    var refreshToken: String? = null
    var expirationDate: Long? = null

    init {
        scope.launch(dispatcher) {
            storage.dataFlow(PreferencesKeys.apiBearerExpirationDate).collect {
                expirationDate = it
            }
        }

        scope.launch(dispatcher) {
            storage.dataFlow(PreferencesKeys.apiBearerAccessToken).collect {
                accessToken = it
            }
        }

        scope.launch(dispatcher) {
            storage.dataFlow(PreferencesKeys.apiBearerRefreshToken).collect {
                refreshToken = it
            }
        }

        scope.launch(dispatcher) {
            storage.dataFlow(PreferencesKeys.apiBearerRefreshToken).collect {
                refreshToken = it
            }
        }
    }

    suspend fun saveTokens(
        bearerAccessToken: String,
        bearerExpiresIn: Int,
        bearerRefreshToken: String?
    ) {
        // Turns the lifetime in seconds into an absolute epoch-millisecond deadline; for example,
        // 3600 seconds gives the current time plus 3,600,000 ms.
        val expirationDate: Long = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(
            bearerExpiresIn.toLong()
        )

        storage.updateWithValue(
            PreferencesKeys.apiBearerAccessToken,
            bearerAccessToken
        )
        storage.updateWithValue(
            PreferencesKeys.apiBearerExpirationDate,
            expirationDate
        )
        // A null refresh token leaves the previously stored one in place.
        if (bearerRefreshToken != null) {
            storage.updateWithValue(
                PreferencesKeys.apiBearerRefreshToken,
                bearerRefreshToken
            )
        }
    }

    suspend fun getUserServer(): UserServer? {
        val userServerJson: String? = storage.fetchData(
            PreferencesKeys.userServer
        )

        // Returns null when no JSON is stored; otherwise it parses the stored JSON with the
        // adapter.
        return userServerJson?.let {
            UserServerJsonAdapter(moshi).fromJson(it)
        }
    }

    suspend fun saveUserServer(userServer: UserServer) {
        val userServerJson = UserServerJsonAdapter(moshi).toJson(userServer)
        storage.updateWithValue(
            PreferencesKeys.userServer,
            userServerJson
        )
    }

    /**
     * Calls syncData for each token key, the stored user and the listed user-preference keys. The
     * cached fields then follow whatever the flows emit.
     */
    suspend fun clearSession() {
        storage.syncData(PreferencesKeys.apiBearerAccessToken)
        storage.syncData(PreferencesKeys.apiBearerRefreshToken)
        storage.syncData(PreferencesKeys.apiBearerExpirationDate)
        storage.syncData(PreferencesKeys.userServer)
        storage.syncData(PreferencesKeys.selroDorId)
        storage.syncData(PreferencesKeys.platformIds)
        storage.syncData(PreferencesKeys.channelFavouriteIds)
    }
}
