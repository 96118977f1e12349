/*
 * Adapts FragmentEditUserBinding.bind into a plain function from View to binding.
 */
package account.settings

import android.view.View
import app.ui.binding.FragmentEditUserBinding

internal object EditUserBinder : (View) -> FragmentEditUserBinding {
    override fun invoke(view: View): FragmentEditUserBinding =
        FragmentEditUserBinding.bind(view)
}
