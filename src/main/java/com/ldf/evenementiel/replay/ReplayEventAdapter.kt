/*
 * Shows a fixed list of Replay items as rows and calls the listener given to the adapter with an
 * item when its row is tapped. Every row comes from one layout and one ViewHolder type. The
 * ViewHolder's bind turns the "HH:mm:ss" duration into hours and minutes, formats the date, and
 * sets the texts and channel logo.
 */
package com.ldf.evenementiel.replay

import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ldf.evenementiel.extension.inflate
import com.ldf.evenementiel.model.mobile.Replay
import com.ldf.tele7.utils.ImageUtils
import com.ldf.tele7.view.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ReplayEventAdapter(private val dataList: List<Replay>,
                         private val seeReplayListener: (Replay) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = dataList.size

    /**
     * Only the ViewHolder below is bound, and any other holder type is left untouched, though
     * onCreateViewHolder never makes one.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = when (holder) {
        is ViewHolder -> holder.bind(dataList[position], seeReplayListener)
        else -> {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ViewHolder(parent.inflate(R.layout.item_event_replay_programme))

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        companion object {
            /**
             * One formatter is shared by every ViewHolder; it reads the duration string as a time
             * of day, so the hour and minute fields give the length.
             */
            private val durationFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        }

        // A view missing from the layout comes back null, and bind then skips that field through
        // the safe calls.
        private val channelEventReplay: ImageView? = itemView.findViewById(R.id.channelEventReplay)
        private val categoryEventReplay: TextView? = itemView.findViewById(R.id.categoryEventReplay)
        private val durationEventReplay: TextView? = itemView.findViewById(R.id.durationEventReplay)
        private val titleEventReplay: TextView? = itemView.findViewById(R.id.titleEventReplay)
        private val nameEventReplay: TextView? = itemView.findViewById(R.id.nameEventReplay)
        private val descriptionEventReplay: TextView? = itemView.findViewById(R.id.descriptionEventReplay)
        private val dateEventReplay: TextView? = itemView.findViewById(R.id.dateEventReplay)
        private val seeEventReplay: TextView? = itemView.findViewById(R.id.seeEventReplay)

        fun bind(item: Replay, seeReplayListener: (Replay) -> Unit) {
            durationEventReplay?.text = try{
                Calendar.getInstance().run {
                    clear()
                    time = durationFormat.parse(item.duration)
                    // Seconds are dropped, so "01:05:30" gives 65 and "00:00:40" gives 0.
                    val duration = get(Calendar.HOUR_OF_DAY) * 60 + get(Calendar.MINUTE)
                    // 65 becomes "1 h 05 min" and 45 becomes "45 min". 5 becomes "05 min", because
                    // the zero padding applies with or without hours. 0 leaves the field empty.
                    if (duration > 0) "${if(duration >= 60) "${duration / 60} h " else ""}${if (duration % 60 < 10) 0 else ""}${duration % 60} min" else ""
                }
            } catch (e : Exception){
                ""
            }
            categoryEventReplay?.text = item.categorySingularName
            titleEventReplay?.text = item.title
            nameEventReplay?.text = item.subtitle
            descriptionEventReplay?.text = item.description
            dateEventReplay?.text = try{
                // Any exception here leaves the date blank instead of failing the bind.
                DateFormat.format("dd MMMM yyyy", item.date.time)
            } catch (e : Exception){
                ""
            }
            ImageUtils.setLogo(itemView.context, channelEventReplay, item.channelPlurimedia)

            // The row and the see button report the same item, and each bind replaces the
            // listeners left by the recycled view's earlier item.
            itemView.setOnClickListener { seeReplayListener(item) }
            seeEventReplay?.setOnClickListener { seeReplayListener(item) }
        }
    }
}
