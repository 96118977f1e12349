/*
 * Wraps FragmentAccountBinding::bind as a singleton function from a View to its binding.
 */
package ui.onboarding.register

import android.view.View
import databinding.FragmentAccountBinding

object BindAccountFragmentBinding: (View) -> FragmentAccountBinding by FragmentAccountBinding::bind
