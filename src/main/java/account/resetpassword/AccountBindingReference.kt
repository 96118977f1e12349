/*
 * Wraps FragmentAccountBinding.bind as an untyped function; the shared instance casts its argument
 * to View and throws for any non-View.
 */
package account.resetpassword

import android.view.View
import app.ui.binding.FragmentAccountBinding

class AccountBindingReference : (Any) -> Any {

    override fun invoke(view: Any): Any {
        return FragmentAccountBinding.bind(
            view as View
        )
    }

    companion object {
        val instance: AccountBindingReference = AccountBindingReference()
    }
}
