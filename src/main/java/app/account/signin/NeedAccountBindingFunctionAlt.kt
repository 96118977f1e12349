package app.account.signin

import android.view.View
import databinding.FragmentNeedAccountBottomSheetBinding

object NeedAccountBindingFunctionAlt : (View) -> FragmentNeedAccountBottomSheetBinding {
    /**
     * Same binding as NeedAccountBindingFunction: view must contain the sheet's views.
     */
    override fun invoke(view: View): FragmentNeedAccountBottomSheetBinding {
        return FragmentNeedAccountBottomSheetBinding.bind(view)
    }
}
