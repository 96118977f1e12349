package modal

import com.ldf.tele7.ui.modal.ModalActivity

// Supplies the activity's view model factory (0), store (1) or creation extras (otherwise).
class ModalActivityProvider(
    private val activity: ModalActivity,
    private val kind: Int,
) : () -> Any {
    /**
     * Any kind other than 0 or 1, including negative values, returns the creation extras.
     */
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
