/*
 * Holds the view-binding factory that turns the account screen's root view into a
 * FragmentAccountBinding.
 */
package app.account

import android.view.View
import com.ldf.tele7.databinding.FragmentAccountBinding

internal class BindAccountFunction {

    companion object {
        val BIND: (View) -> FragmentAccountBinding = FragmentAccountBinding::bind
    }
}
