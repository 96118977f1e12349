package app.exemption

import android.view.View
import com.ldf.tele7.databinding.FragmentExemptionBinding

/**
 * Binding pour l'écran de gestion de l'exemption Piano.
 */
object ExemptionBindingFunction : (View) -> FragmentExemptionBinding {
    /**
     * Binds an already inflated view; no layout is inflated here.
     */
    override operator fun invoke(view: View): FragmentExemptionBinding {
        return FragmentExemptionBinding.bind(view)
    }
}
