/*
 * Row holder that keeps the click callback the adapter calls with the tapped item.
 */
package app.countryedit

import app.ui.binding.FrameTextAltBinding
import com.ldf.tele7.ui.BindingViewHolder

class EditCountryViewHolder(
    binding: FrameTextAltBinding,
    val onCountrySelected: (Any) -> Unit,
) : BindingViewHolder<FrameTextAltBinding>(binding)
