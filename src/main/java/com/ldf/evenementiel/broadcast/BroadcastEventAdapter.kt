/*
 * Renders a list that mixes date headers and broadcasts, choosing a layout per row, and tracks one
 * selected row. On tablets, the row at position 1 is shown as selected until a selection exists,
 * and binding it triggers a click so the tablet listener receives it. `selectItem` moves the
 * highlight by rebinding both rows, because `getItemViewType` depends on `selectedPosition`.
 */
package com.ldf.evenementiel.broadcast

import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ldf.evenementiel.broadcast.state.BroadcastDate
import com.ldf.evenementiel.broadcast.state.ViewBroadcastModel
import com.ldf.evenementiel.extension.inflate
import com.ldf.evenementiel.model.mobile.Broadcast
import com.ldf.tele7.utils.ImageUtils
import com.ldf.tele7.view.R

class BroadcastEventAdapter(private val dataList: List<ViewBroadcastModel>,
                       private val clickEventListenerMobile: (Int) -> Unit,
                       private val clickEventListenerTablet: (Int, Broadcast) -> Unit,
                       val isTablet: Boolean
    )
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val viewTypeBroadcast = 1
        private const val viewTypeDateBroadcast = 0
        private const val viewTypeSelectedBroadcast = 2
    }

    /**
     * -1 means no row is selected yet.
     */
    private var selectedPosition = -1
    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // The selected check comes first, so a selected position is always drawn with the
            // selected layout, whatever its item type.
            position == selectedPosition -> viewTypeSelectedBroadcast
            (position == 1) && (selectedPosition < 0) && isTablet -> viewTypeSelectedBroadcast
            // Anything that is not a Broadcast is treated as a date header.
            dataList[position] is Broadcast -> viewTypeBroadcast
            else -> viewTypeDateBroadcast
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DateViewHolder -> {
                val data = dataList[position]
                // The cast relies on the view type mapping: only non-Broadcast items reach the
                // date layout, unless they sit at a selected position.
                holder.bind(data as BroadcastDate)
            }
            is BroadcastViewHolder -> {
                val data = dataList[position]
                holder.bind(data as Broadcast, clickEventListenerMobile, clickEventListenerTablet)
            }
            is SelectedBroadcastViewHolder -> {
                val data = dataList[position]
                holder.bind(data as Broadcast, clickEventListenerMobile, clickEventListenerTablet)
                // Runs only once: setting `selectedPosition` here stops later binds from clicking
                // again. The click fires both listeners for this row.
                if (isTablet && selectedPosition < 0) {
                    selectedPosition = position
                    holder.itemView.performClick()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // These literals must match the companion constants: 0 is a date, 1 is a broadcast,
            // and 2 is a selected broadcast.
            0 -> DateViewHolder(
                parent.inflate(
                    R.layout.item_event_broadcast_date
                )
            )
            1 -> BroadcastViewHolder(
                parent.inflate(
                    R.layout.item_event_broadcast_unselected
                )
            )
            2 -> SelectedBroadcastViewHolder(
                parent.inflate(
                    R.layout.item_event_broadcast_selected
                )
            )
            else -> BroadcastViewHolder(
                parent.inflate(
                    R.layout.item_event_broadcast_unselected
                )
            )
        }
    }

    class DateViewHolder(itemView: View?)
        : RecyclerView.ViewHolder(itemView!!) {
        private val dateEvent = itemView!!.findViewById<TextView?>(R.id.dateEvent)
        fun bind(item: BroadcastDate) {
            if (item.isToday())
                // A today date shows a fixed label instead of the formatted date.
                dateEvent?.text = "Aujourd'hui"
            else dateEvent?.text = item.dateFormated
        }
    }
    class BroadcastViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView) {
        private val hourEvent = itemView.findViewById<TextView?>(R.id.hourEvent)
        private val channelEvent = itemView.findViewById<ImageView?>(R.id.channelEvent)
        private val nameEvent = itemView.findViewById<TextView?>(R.id.nameEvent)
        private val durationEvent = itemView.findViewById<TextView?>(R.id.durationEvent)

        fun bind(item: Broadcast, clickListenerMobile: (Int)->(Unit), clickListenerTablet: (Int,Broadcast)->Unit) {
            // Minutes become hours plus zero-padded minutes. For example, 125 gives "Durée 2 h 05
            // min" and 45 gives "Durée 45 min", while 0 or less leaves only the "Durée " prefix.
            val duration = "Durée ${if (item.dureeDiffusion > 0) "${
            "${if(item.dureeDiffusion >= 60) "${item.dureeDiffusion/60} h "
            else ""}${if(item.dureeDiffusion % 60 < 10) "0" else ""}${item.dureeDiffusion % 60} min"}"
            else ""}"
            ImageUtils.setLogo(itemView.context,channelEvent,item.idChaine)
            nameEvent?.text = item.titreDiffusion
            durationEvent?.text = duration
            // Shows a 24-hour time, for example "20 h 45".
            hourEvent?.text = DateFormat.format("HH 'h' mm", item.date.time)
            // Both listeners fire on every click. The tablet one gets the holder's current adapter
            // position, read at click time.
            itemView.setOnClickListener {
                clickListenerMobile(item.idDiffusion)
                clickListenerTablet(adapterPosition,item)
            }

        }
    }

    class SelectedBroadcastViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView) {
        private val hourEvent = itemView.findViewById<TextView?>(R.id.hourEvent)
        private val channelEvent = itemView.findViewById<ImageView?>(R.id.channelEvent)
        private val nameEvent = itemView.findViewById<TextView?>(R.id.nameEvent)
        private val durationEvent = itemView.findViewById<TextView?>(R.id.durationEvent)

        fun bind(item: Broadcast, clickListenerMobile: (Int) -> Unit, clickListenerTablet: (Int,Broadcast)->Unit) {
            // Same formatting as the unselected row, but without the prefix; it is an empty string
            // when the duration is not positive.
            val duration = if (item.dureeDiffusion > 0) "${
            "${if(item.dureeDiffusion >= 60) "${item.dureeDiffusion/60} h "
            else ""}${if(item.dureeDiffusion % 60 < 10) "0" else ""}${item.dureeDiffusion % 60} min"}"
            else ""
            ImageUtils.setLogo(itemView.context,channelEvent,item.idChaine)
            nameEvent?.text = item.titreDiffusion
            durationEvent?.text = duration
            hourEvent?.text = DateFormat.format("HH 'h' mm", item.date.time)
            itemView.setOnClickListener {
                clickListenerMobile(item.idDiffusion)
                clickListenerTablet(adapterPosition,item)
            }
        }
    }
    /**
     * The old row is rebound first, so it returns to the unselected layout, and then the new row
     * gets the selected layout.
     */
    fun selectItem(position: Int) {
        notifyItemChanged(selectedPosition)
        selectedPosition = position
        notifyItemChanged(position)
    }
}
