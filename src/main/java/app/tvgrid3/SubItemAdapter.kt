/*
 * Turns the cells of one channel row into three kinds of row views and binds them. getItemViewType
 * maps each cell subtype to a SubItemViewType ordinal. onCreateViewHolder decodes that ordinal
 * back to an entry and inflates the matching layout, and onBindViewHolder binds the cell to that
 * holder. A separate payload bind updates only the flag of program holders. Items are always read
 * through currentItems() from SavedStateListAdapter.
 */
package app.tvgrid3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.items.SubItemChannelViewHolder
import app.items.SubItemFooterViewHolder
import app.items.SubItemProgramViewHolder
import app.tvgrid.viewitem.DividerViewItem
import app.tvgrid.viewitem.ChannelRowCell
import app.tvgrid.viewitem.TvGridDefaultProgramViewItem
import app.tvgrid.viewitem.TvGridPrimeProgramViewItem
import app.ui.binding.ConstraintChannelBinding
import app.ui.binding.ConstraintLayoutBinding
import app.ui.binding.ConstraintProgramBinding
import app.ui.base2.SavedStateListAdapter
import com.ldf.tele7.R

class SubItemAdapter(diffCallback: DiffUtil.ItemCallback<ChannelRowCell>) : SavedStateListAdapter<ChannelRowCell>(diffCallback) {

    /**
     * The when has no else, so every ChannelRowCell subtype needs a branch here. Default programs
     * map to ChannelViewHolder and prime programs to ProgramViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (currentItems()[position]) {
        is TvGridDefaultProgramViewItem -> SubItemViewType.ChannelViewHolder.ordinal
        is TvGridPrimeProgramViewItem -> SubItemViewType.ProgramViewHolder.ordinal
        is DividerViewItem -> SubItemViewType.FooterViewHolder.ordinal
    }

    /**
     * Each branch checks the holder's type before binding, so a cell paired with the wrong holder
     * is skipped without an error.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val programItem = currentItems()[position]

        when (programItem) {
            is TvGridPrimeProgramViewItem -> {
                if (holder is SubItemProgramViewHolder) {
                    holder.bind(programItem)
                }
            }

            is TvGridDefaultProgramViewItem -> {
                if (holder is SubItemChannelViewHolder) {
                    holder.bind(programItem)
                }
            }

            // The divider has nothing to bind
            is DividerViewItem -> {}
        }

        // The superclass bind is reached after every branch, including the divider.
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewTypeIndex: Int): ViewHolder {

        // getOrNull turns an out-of-range ordinal into null, which becomes an
        // IllegalArgumentException; with three entries, index 3 throws here instead of throwing an
        // index error.
        val viewType = SubItemViewType.entries.getOrNull(viewTypeIndex) ?: throw IllegalArgumentException("Unknown TvGridViewType, handled as null")

        return when (viewType) {
            SubItemViewType.ChannelViewHolder -> {
                // attachToRoot is false because RecyclerView attaches the view itself; passing the
                // parent still gives the view layout params from it.
                LayoutInflater.from(viewGroup.context).inflate(R.layout.u_home_channelgrid_item_channel, viewGroup, false)
                    .let { binding ->
                        SubItemChannelViewHolder(
                            ConstraintChannelBinding.bind(binding)
                        )
                    }
            }

            SubItemViewType.ProgramViewHolder -> {
                LayoutInflater.from(viewGroup.context).inflate(R.layout.u_home_channelgrid_item_program, viewGroup, false)
                    .let { binding ->
                        SubItemProgramViewHolder(
                            ConstraintProgramBinding.bind(binding)
                        )
                    }
            }

            SubItemViewType.FooterViewHolder -> {
                LayoutInflater.from(viewGroup.context).inflate(R.layout.u_layout, viewGroup, false)
                    .let { binding ->
                        SubItemFooterViewHolder(
                            ConstraintLayoutBinding.bind(binding)
                        )
                    }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payload: List<Any>) {
        if (payload.isNotEmpty()) {
            // Payloads of any other type are dropped, so a non-empty list holding none of them
            // binds nothing and does not fall back to the full bind below.
            val filter = payload.filterIsInstance<SubItemPayload>()

            for (item in filter) {
                when (item) {
                    is PayloadFlagChange -> {
                        // A flag change only reaches program holders; channel and footer holders
                        // ignore it.
                        if (holder is SubItemProgramViewHolder) {
                            holder.bindFlag(item)
                        }
                    }

                    else -> {}
                }

            }
        } else {
            super.onBindViewHolder(holder, position, payload)
        }
    }
}
