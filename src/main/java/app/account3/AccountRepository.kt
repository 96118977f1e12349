package app.account3

import com.ldf.tele7.network.model.explorer.BlockServer
import network.api.SectionApi
import net.client.NetworkDependencies
import net.client.RepositoryResult
import net.client.call

/**
 * The platforms pages, read with the section API on the network setup.
 */
class AccountRepository(
    val dispatcher: Zd.w_2,
    val networkWrapper: NetworkDependencies,
    val platformsDataSource: SectionApi
) {
    /** The blocks of the platforms page at [url]. */
    suspend fun getPlatforms(url: String): RepositoryResult<List<BlockServer>> =
        networkWrapper.call { platformsDataSource.fetchSection(url) }
}
