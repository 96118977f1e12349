/*
 * Binds an already inflated view to its generated post-sign binding, exposed as a plain function
 * from view to binding.
 */
package onboarding5

import android.view.View
import com.ldf.tele7.databinding.FragmentOnboardingPostSignBinding

object OnboardingPostSignBinder : (View) -> FragmentOnboardingPostSignBinding {
    override fun invoke(view: View): FragmentOnboardingPostSignBinding =
        FragmentOnboardingPostSignBinding.bind(view)
}
