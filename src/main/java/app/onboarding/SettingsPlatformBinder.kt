/*
 * Wraps the generated binding's bind as a function value, turning an already inflated view into
 * its view binding.
 */
package app.onboarding

import android.view.View
import com.ldf.tele7.databinding.FragmentSettingsPlatformBinding

class SettingsPlatformBinder : (View) -> FragmentSettingsPlatformBinding {

    override fun invoke(view: View): FragmentSettingsPlatformBinding {
        return FragmentSettingsPlatformBinding.bind(view)
    }
}
