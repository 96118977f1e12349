/*
 * Exposes the generated binding's bind as a function value from view to binding.
 */
package app.detail

import android.view.View
import com.ldf.tele7.databinding.FragmentDetailProgramBinding

object DetailProgramBindingAdapter {
    val bind: (View) -> FragmentDetailProgramBinding = FragmentDetailProgramBinding::bind
}
