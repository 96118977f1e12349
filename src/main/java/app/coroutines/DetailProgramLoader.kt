/*
 * Loads a program's detail as an ApiResult, falling back on a bookmarked copy. It first looks up
 * the bookmark for the id and maps it to domain content, then checks connectivity. Offline, it
 * returns the bookmark content or an offline error. Online, it fetches and maps the response, and
 * a fetch error still falls back on the bookmark content before returning the server's code and
 * reason.
 */
package app.coroutines

import app.account3.BookmarkRepository
import app.account3.DetailProgramDependencies
import app.detail.mapper.DetailProgramDomainMapper
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import app.mapping2.BookmarkServerMapper
import app.resources.ResourcesProvider
import app.settings.NetworkConnectedSupplier
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.account.BookmarkProgram
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.network.model.account.BookmarkServer
import kotlinx.coroutines.withContext
import net.client.ErrorResult
import net.client.SuccessResult

class DetailProgramLoader(
    private val detailProgramRepository: DetailProgramDependencies,
    private val detailProgramDomainMapper: DetailProgramDomainMapper,
    private val resourcesProvider: ResourcesProvider,
    private val bookmarkRepository: BookmarkRepository,
    private val bookmarkDomainMapper: BookmarkServerMapper,
    private val isNetworkConnectedUseCase: NetworkConnectedSupplier,
) : suspend (AppConfig, String) -> ApiResult {

    suspend fun loadDetailProgram(appConfig: AppConfig, programId: String): ApiResult {
        // toInt() throws NumberFormatException for a non-numeric id, so callers must pass a
        // numeric string.
        val bookmark = bookmarkRepository.getBookmarkById(programId.toInt())
        // Only a Program bookmark whose mapped value is a BookmarkProgram gives content; every
        // other case leaves bookmarkDetail null.
        val bookmarkDetail = (bookmark as? BookmarkServer.Program)
            ?.let { bookmarkDomainMapper.toDomain(appConfig, it) as? BookmarkProgram }
            ?.content
        if (!isNetworkConnectedUseCase()) {
            return if (bookmarkDetail != null) {
                AppConfigSuccess(bookmarkDetail)
            } else {
                ApiError(
                    code = 5,
                    reason = resourcesProvider.getString(R.string.error_offline),
                )
            }
        }
        // The fetch runs on the repository's dispatcher, not on the caller's context.
        val result = withContext(detailProgramRepository.dispatcher) {
            detailProgramRepository.fetchProgram(programId)
        }
        return when (result) {
            is SuccessResult -> {
                val mapped = detailProgramDomainMapper.mapDetailProgram(result.value)
                // A successful response that the mapper cannot turn into a program is reported as
                // unavailable, not as success.
                if (mapped != null) {
                    AppConfigSuccess(mapped)
                } else {
                    ApiError(
                        code = 4,
                        reason = resourcesProvider.getString(R.string.detail_program_unavailable),
                    )
                }
            }
            is ErrorResult -> {
                if (bookmarkDetail != null) {
                    AppConfigSuccess(bookmarkDetail)
                } else {
                    // A null server reason becomes an empty string.
                    ApiError(result.code, result.reason.orEmpty())
                }
            }
        }
    }

    override suspend fun invoke(appConfig: AppConfig, programId: String): ApiResult =
        loadDetailProgram(appConfig, programId)
}
