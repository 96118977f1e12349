/*
 * RecyclerView holder whose item view is the root of the TvGridFilter binding.
 */
package items

import androidx.recyclerview.widget.RecyclerView
import com.ldf.tele7.ui.component.xml.TvGridFilter

class TvGridFilterViewHolder(
        val filter: TvGridFilter
) : RecyclerView.ViewHolder(filter.binding.root) {

}
