package app.account.signin

import android.view.View
import databinding.FragmentNeedAccountBottomSheetBinding

object NeedAccountBindingFunction : (View) -> FragmentNeedAccountBottomSheetBinding {
    /**
     * view must contain the bottom-sheet layout's views, or bind throws.
     */
    override fun invoke(view: View): FragmentNeedAccountBottomSheetBinding {
        return FragmentNeedAccountBottomSheetBinding.bind(view)
    }

}
