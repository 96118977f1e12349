package com.ldf.evenementiel.model.mobile

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

data class Replay (
    val broadcastDate: String,
    val channelEncodingName: String,
    val tele7Mark: Int,
    val showEncodingName: String,
    val channelPlurimedia: Int,
    val description: String,
    val nbAbsoluteViews: Int,
    val channelWebsite: String,
    val relativeRating: Float,
    val title: String,
    val categoryName: String,
    val categoryPriority: String,
    val duration: String,
    val score: Int,
    val showId: String,
    val showNbPrograms: Int,
    val tagsHtmlString: String,
    val nbRelativeRatings: Int,
    val id: Int,
    val group: String,
    val expirationDate: String,
    val tele7Ba: String,
    val categorySingularName: String,
    val showName: String,
    val channelPriority: String,
    val encodingTitle: String,
    val url: String,
    val tele7Critic: String,
    val tagsEncodingString: String,
    val version: Long,
    val durationTri: Int,
    val subtitle:String,
    val categoryEncodingName:String,
    val absoluteRating: Int,
    val thumbnailPath:String,
    val nbAbsoluteRatings: Int,
    val channelName:String,
    val showIsDocudrama: Int,
    val nbComments: Int,
    val thumbnails:Thumbnails,
    val nbRelativeViews:Int,
):Serializable {
    /**
     * Not a constructor property, so equals, hashCode and toString ignore it, and copy()
     * recomputes it from broadcastDate.
     */
    val date: GregorianCalendar;

    init {
        // Falls back to the current time when broadcastDate can't be parsed
        val date = GregorianCalendar()
        try {
            date.clear()
            // Throws on text that does not match the pattern, which triggers the fallback below.
            date.time = dateFormat.parse(broadcastDate)
        } catch (e: Exception) {
            date.time = GregorianCalendar().time
        }
        this.date = date;
    }


    companion object {
        /**
         * The quoted 'Z' is matched as a literal character, so the timestamp is read in the
         * UTC time zone set on the format. One instance is shared by every Replay.
         */
        private val dateFormat: SimpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
    }
}
