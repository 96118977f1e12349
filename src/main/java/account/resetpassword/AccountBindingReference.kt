package account.resetpassword

import android.view.View
import app.ui.binding.FragmentAccountBinding

class AccountBindingReference : (Any) -> Any {

    override fun invoke(p1: Any): Any {
        return FragmentAccountBinding.bind(
            p1 as View
        )
    }

    companion object {
        /**
         * The class holds no state, so one shared instance serves every caller.
         */
        val instance: AccountBindingReference = AccountBindingReference()
    }
}
