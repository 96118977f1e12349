package modal

import G2.C_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import collectors.NavigationCollector
import com.ldf.tele7.ui.modal.ModalActivity

class ModalStartCollector(
    private val activity: ModalActivity,
    private val navController: C_2,
) {
    // Collects the modal UI state for as long as the activity is at least created.
    suspend operator fun invoke() {
        // repeatOnLifecycle only returns once the activity is destroyed, and it restarts
        // collection whenever the activity reaches CREATED again.
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            activity.viewModel.uiState.collect(NavigationCollector(14, navController, activity))
        }
    }
}
