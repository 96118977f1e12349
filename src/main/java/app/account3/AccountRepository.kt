package app.account3

import network.api.SectionApi
import net.client.NetworkDependencies

/**
 * Holds the dispatcher, network dependencies and section API; nothing more.
 */
class AccountRepository(
    val dispatcher: Zd.w_2,
    val networkWrapper: NetworkDependencies,
    val platformsDataSource: SectionApi
) {
}
