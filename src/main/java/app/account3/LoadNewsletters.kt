/*
 * Runs the newsletter fetch for a key on the network wrapper's default dispatcher and passes this
 * controller along.
 */
package app.account3

import kotlinx.coroutines.withContext
import com.ldf.tele7.network.model.account.NewsletterServer
import net.client.RepositoryResult

suspend fun SyncController.loadNewsletters(key: String): RepositoryResult<List<NewsletterServer>> = networkWrapper.run { withContext(this.defaultDispatcher) { getNewslettersCall(this@loadNewsletters, key) } }
