/*
 * Fetches newsletters from the SSO endpoint, filtered by status and type in the query, and turns
 * the outcome into an ApiResult. An error becomes an ApiError. A success maps each server
 * newsletter to the domain model, appends one extra mail entry and sorts the list.
 */
package app.account.flow

import app.account3.loadNewsletters
import app.account3.SyncController
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import app.mapping2.InvalidParamMapper
import app.mapping2.NewsletterServerMapper
import app.menu.Newsletters
import app.detail.mapper.SortComparator
import app.errors.ResourcesProvider
import com.ldf.tele7.R
import com.ldf.tele7.network.model.account.FormErrorServer
import net.client.ErrorResult
import net.client.SuccessResult

class NewslettersLoader(
    private val ssoRepository: SyncController,
    private val invalidParamDomainMapper: InvalidParamMapper,
    private val newslettersDomainMapper: NewsletterServerMapper,
    private val resourcesProvider: ResourcesProvider
) : suspend () -> ApiResult {
    suspend fun fetchNewsletters(): ApiResult {
        return when (val ssoResult = ssoRepository.loadNewsletters(
            "/api/v2/newsletter?filter[status][in][]=1&filter[type][in][]=editorial_optin"
        )) {
            is ErrorResult -> {
                val errorCode = ssoResult.code
                // The error body is cast as nullable; the message falls back from the title to the
                // reason and then to an empty string, and missing invalid params give an empty
                // list.
                val formError = ssoResult.errorBody as FormErrorServer?
                ApiError(
                    errorCode,
                    formError?.title ?: ssoResult.reason.orEmpty(),
                    formError?.invalidParams?.map(invalidParamDomainMapper::invoke) ?: emptyList()
                )
            }
            is SuccessResult -> {
                AppConfigSuccess(
                    ssoResult.value.map(newslettersDomainMapper::invoke).toMutableList().apply {
                        // The extra entry with id -1 and the localized mail title is added before
                        // sorting, so SortComparator(13) places it like any other item.
                        add(
                            Newsletters(
                                -1,
                                resourcesProvider.getString(R.string.Newsletter_Mail_Title),
                                null,
                                "",
                                false,
                                -1
                            )
                        )
                    }.sortedWith(SortComparator(13))
                )
            }
        }

    }

    override suspend fun invoke(): ApiResult = fetchNewsletters()
}
