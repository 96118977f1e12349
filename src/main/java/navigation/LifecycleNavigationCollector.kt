package navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ldf.tele7.ui.BaseBindingActivity
import G2.C_2

internal class LifecycleNavigationCollector(
    private val flow: C_2,
    private val fragment: BaseBindingActivity,
    private val owner: Navigator
){

    suspend operator fun invoke() {
        // Collection runs only while STARTED. It is cancelled on stop and restarted fresh on each
        // start.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            NavigationCollector(flow, fragment, owner).invoke()
        }
    }

}
