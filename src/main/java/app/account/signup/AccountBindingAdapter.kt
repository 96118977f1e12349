/*
 * Turns an inflated root View into its FragmentAccountBinding through bind, exposed as a function
 * value with one shared INSTANCE.
 */
package app.account.signup

import android.view.View
import com.ldf.tele7.databinding.FragmentAccountBinding

class AccountBindingAdapter : (View) -> FragmentAccountBinding {
    override fun invoke(view: View): FragmentAccountBinding {
        return FragmentAccountBinding.bind(view)
    }

    companion object {
        val INSTANCE: AccountBindingAdapter = AccountBindingAdapter()
    }
}
