package app.account3

import com.ldf.tele7.network.model.account.FormErrorServer
import kotlinx.coroutines.withContext
import net.client.RepositoryResult

suspend fun AccountViewModel.loginSocialRequest(
    provider: String
): RepositoryResult = withContext(networkDependencies.defaultDispatcher) {
    // withApiError wraps the social login call, with FormErrorServer as its error type.
    networkDependencies.withApiError<FormErrorServer> {
        accountRepository.loginSocialUser(provider)
    }
}
