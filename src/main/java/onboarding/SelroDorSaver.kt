/*
 * Writes the selected id from the view model to the Batch profile's tv_program_package attribute,
 * removing the old value first and then saving the edit.
 */
package onboarding

import com.batch.android.Batch
import kotlinx.coroutines.CoroutineScope

internal class SelroDorSaver(
    private val viewModel: OnboardingViewModel
) { suspend fun invoke(scope: CoroutineScope) {
    val packId = viewModel.findSelectedSelroDorId()
    val editor = Batch.Profile.editor()
    editor.removeAttribute("tv_program_package")
    editor.setAttribute("tv_program_package", packId)
    editor.save()
        } }
