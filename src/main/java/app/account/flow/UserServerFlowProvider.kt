/*
 * Turns the user JSON kept in API session storage into a flow of domain users. A Moshi adapter
 * parses each stored string and the result is then mapped. An absent value yields null at both
 * steps.
 */
package app.account.flow

import app.account3.SyncController
import app.mapping2.UserServerMapper
import app.preference.PreferencesKeys
import com.ldf.tele7.network.model.account.UserServerJsonAdapter
import app.menu.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class UserServerFlowProvider(
    private val ssoRepository: SyncController,
    private val userDomainMapper: UserServerMapper
) : () -> Flow<User?> {

    override fun invoke(): Flow<User?> {
        val apiSession = ssoRepository.apiSession
        val apiSessionFlow = apiSession.storage.dataFlow(PreferencesKeys.userServer)
        // One adapter is built per invoke call and reused for every emission of the returned flow.
        val adapter = UserServerJsonAdapter(ssoRepository.networkWrapper.moshi)
        return apiSessionFlow.map { storedUser -> storedUser?.let { adapter.fromJson(it) } }
            .map { userServer ->
                userServer?.let {
                    userDomainMapper(userServer)
                }
            }
    }
}
