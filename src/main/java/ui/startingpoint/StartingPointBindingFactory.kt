package ui.startingpoint

import android.view.View
import com.ldf.tele7.databinding.FragmentSettingsStartingPointBinding

/**
 * Kept as a function object so it fits wherever a View-to-binding factory is expected.
 */
object StartingPointBindingFactory : (View) -> FragmentSettingsStartingPointBinding {
    override fun invoke(view: View) = FragmentSettingsStartingPointBinding.bind(view)
}
