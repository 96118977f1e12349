/*
 * Fetches the webview HTML template as a raw string from the fixed TEMPLATE_PATH. It goes through
 * a RawApi created from networkDependencies by default, and returns the outcome as a
 * RepositoryResult.
 */
package repository

import net.client.NetworkDependencies
import net.client.RepositoryResult
import net.client.call
import network.api.RawApi

/**
 * Loads the HTML template the article webviews fill in.
 */
class WebviewRepository(
    private val networkDependencies: NetworkDependencies,
    private val rawApi: RawApi = networkDependencies.create(RawApi::class.java),
) {
    suspend fun getWebviewTemplate(): RepositoryResult<String> =
        networkDependencies.call { rawApi.fetchRaw(TEMPLATE_PATH) }

    companion object {
        const val TEMPLATE_PATH = "assets/webview-template.html"
    }
}
