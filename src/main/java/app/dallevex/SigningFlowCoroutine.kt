package app.dallevex

import app.menu.BookmarkType
import com.bumptech.glide.c_2
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.SigningFlow
import app.model.Program
import app.errors.ApiError
import app.errors.AppConfigSuccess

/**
 * The add/remove-bookmark coroutine. Opens the signing flow when [SearchViewModel.appConfigLoaded]
 * is false; otherwise adds or removes the bookmark, tracks a success and shows an error message on
 * failure.
 */
internal class SigningFlowCoroutine(
    private val vm: SearchViewModel,
    private val isAddAct: Boolean,
    private val programId: Int,
    private val bookmarkType: BookmarkType,
    private val id: String,
    private val secondaryId: String,
    private val program: Program
) {
    suspend fun run() {
        // With appConfigLoaded false, no bookmark call is made; the signing screen opens with the
        // EDITO_REGISTER signing flow.
        if (!vm.appConfigLoaded) {
            vm.navigator.navigate(R.id.action_exploreFragmentHelper_to_editoSigningFragment, c_2.v("signingFlow" to SigningFlow.EDITO_REGISTER))
        } else {
            val state = if (isAddAct) {
                vm.addBookmarkUseCase(programId, bookmarkType, id, secondaryId)
            } else {
                // Removal uses only programId; bookmarkType, id and secondaryId apply to adds.
                vm.removeBookmarkUseCase(programId)
            }
            // Success tracks the program title for both add and remove; either failure shows the
            // same error string.
            when (state) {
                is AppConfigSuccess -> {
                    vm.batchTracking.trackFavoriteProgram(program.title)
                }
                is ApiError -> {
                    vm.toaster.logError(vm.resourcesProvider.getString(R.string.unplayable_add_favorite_program_error))
                }
            }
        }
    }
}
