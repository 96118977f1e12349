package app.account.signin

import android.view.View
import databinding.FragmentNeedAccountBottomSheetBinding

object NeedAccountBindingFunction : (View) -> FragmentNeedAccountBottomSheetBinding {
    /**
     * p0 must contain the bottom-sheet layout's views, or bind throws.
     */
    override fun invoke(p0: View): FragmentNeedAccountBottomSheetBinding {
        return FragmentNeedAccountBottomSheetBinding.bind(p0)
    }

}
