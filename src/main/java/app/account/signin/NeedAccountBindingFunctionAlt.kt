package app.account.signin

import android.view.View
import databinding.FragmentNeedAccountBottomSheetBinding

object NeedAccountBindingFunctionAlt : (View) -> FragmentNeedAccountBottomSheetBinding {
    /**
     * Same binding as NeedAccountBindingFunction: p0 must contain the sheet's views.
     */
    override fun invoke(p0: View): FragmentNeedAccountBottomSheetBinding {
        return FragmentNeedAccountBottomSheetBinding.bind(p0)
    }
}
