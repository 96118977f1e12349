/*
 * Loads the newsletter list from the account API and turns the outcome into an ApiResult. A
 * failure becomes an ApiError that carries the form error's title and mapped invalid params when
 * the error body has them. A success maps each newsletter against the current user, adds a local
 * editorial entry and returns the list sorted by priority.
 */
package app.account.flow

import app.account3.SyncController
import app.account3.loadNewsletters
import app.mapping2.InvalidParamMapper
import app.mapping2.NewsletterSubscriptionMapper
import app.resources.ResourcesProvider
import app.menu.Newsletters
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import com.ldf.tele7.R
import com.ldf.tele7.network.model.account.FormErrorServer
import net.client.ErrorResult
import net.client.SuccessResult

class GetNewslettersUseCase(
    private val ssoRepository: SyncController,
    private val getMeUseCase: GetMeUseCase,
    private val invalidParamDomainMapper: InvalidParamMapper,
    private val newslettersDomainMapper: NewsletterSubscriptionMapper,
    private val resourcesProvider: ResourcesProvider
) :
    suspend () -> ApiResult {


    override suspend fun invoke(): ApiResult {
        val result = ssoRepository.loadNewsletters(
                "/api/v2/newsletter?filter[status][in][]=1&filter[type][in][]=editorial_optin&filter[type][in][]=editorial_sub&filter[type][in][]=partner_optin&filter[type][in][]=brand&filter[type][in][]=relational&sort[priority]=asc"
        )

        return when (result) {
            is ErrorResult -> {
                // With no error body, the title falls back to the result's reason (or empty text)
                // and the invalid params to an empty list.
                val formError = result.errorBody as FormErrorServer?
                ApiError(
                    result.code,
                    formError?.title ?: result.reason.orEmpty(),
                    invalidParams = formError?.invalidParams?.map { invalidParam ->
                        invalidParamDomainMapper(invalidParam)
                    } ?: listOf()
                )
            }
            is SuccessResult -> {
                // Each newsletter is mapped with its own getMeUseCase call, so the user passed to
                // the mapper is null when the session has no user.
                val newsletters = result.value.map { newsletterServer ->
                    newslettersDomainMapper.toSubscriptionDomain(newsletterServer, getMeUseCase())
                }.toMutableList()
                // The local editorial entry is added before sorting, so its place in the returned
                // list comes from its priority, as for every other entry.
                newsletters.add(
                    Newsletters(
                        -1,
                        resourcesProvider.getString(
                            R.string.edito_newsletter
                        ),
                        null,
                        "",
                        false,
                        -1
                    )
                )
                AppConfigSuccess(
                    // By priority, as SortComparator's kind 12 orders newsletters (that hub is not in the build yet).
                    newsletters.sortedBy { it.priority }
                )
            }
        }

    }
}
