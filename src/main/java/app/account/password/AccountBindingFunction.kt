/*
 * Exposes the FragmentAccountBinding bind function reference as a shared companion constant.
 */
package app.account.password

import com.ldf.tele7.databinding.FragmentAccountBinding

class AccountBindingFunction {
    companion object {
        val BIND_FUNCTION = FragmentAccountBinding::bind
    }
}
