/*
 * Holds one replay entry as the server sends it in JSON, with Gson binding each property to the
 * key in its SerializedName annotation. Every field is nullable, so a key that is absent or null
 * in the payload stays null. toMobile turns the record into the app's Replay model, replacing each
 * null with a default so the mobile side gets no nulls. The nested thumbnails object goes through
 * ThumbnailsServer's own toMobile in the same way.
 */
package com.ldf.evenementiel.model.server

import com.google.gson.annotations.SerializedName
import com.ldf.evenementiel.model.mobile.Replay
import com.ldf.evenementiel.model.mobile.Thumbnails

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor on the
 * JVM and any key missing from the JSON keeps its null default. The property version is filled
 * from the key "_version_". channelPlurimedia arrives as a string even though Replay receives it
 * as an Int.
 */
data class ReplayItemServer(
    @SerializedName("broadcastDate") val broadcastDate: String? = null,
    @SerializedName("channelEncodingName") val channelEncodingName: String? = null,
    @SerializedName("tele7Mark") val tele7Mark: Int? = null,
    @SerializedName("showEncodingName") val showEncodingName: String? = null,
    @SerializedName("channelPlurimedia") val channelPlurimedia: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("nbAbsoluteViews") val nbAbsoluteViews: Int? = null,
    @SerializedName("channelWebsite") val channelWebsite: String? = null,
    @SerializedName("relativeRating") val relativeRating: Float? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("categoryName") val categoryName: String? = null,
    @SerializedName("categoryPriority") val categoryPriority: String? = null,
    @SerializedName("duration") val duration: String? = null,
    @SerializedName("score") val score: Int? = null,
    @SerializedName("showId") val showId: String? = null,
    @SerializedName("showNbPrograms") val showNbPrograms: Int? = null,
    @SerializedName("tagsHtmlString") val tagsHtmlString: String? = null,
    @SerializedName("nbRelativeRatings") val nbRelativeRatings: Int? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("group") val group: String? = null,
    @SerializedName("expirationDate") val expirationDate: String? = null,
    @SerializedName("tele7Ba") val tele7Ba: String? = null,
    @SerializedName("categorySingularName") val categorySingularName: String? = null,
    @SerializedName("showName") val showName: String? = null,
    @SerializedName("channelPriority") val channelPriority: String? = null,
    @SerializedName("encodingTitle") val encodingTitle: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("tele7Critic") val tele7Critic: String? = null,
    @SerializedName("tagsEncodingString") val tagsEncodingString: String? = null,
    @SerializedName("_version_") val version: Long? = null,
    @SerializedName("durationTri") val durationTri: Int? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("categoryEncodingName") val categoryEncodingName: String? = null,
    @SerializedName("absoluteRating") val absoluteRating: Int? = null,
    @SerializedName("thumbnailPath") val thumbnailPath: String? = null,
    @SerializedName("nbAbsoluteRatings") val nbAbsoluteRatings: Int? = null,
    @SerializedName("channelName") val channelName: String? = null,
    @SerializedName("showIsDocudrama") val showIsDocudrama: Int? = null,
    @SerializedName("nbComments") val nbComments: Int? = null,
    @SerializedName("thumbnails") val thumbnails: ThumbnailsServer? = null,
    @SerializedName("nbRelativeViews") val nbRelativeViews: Int? = null
) {
    // Nulls become "" for strings, -1 for Int fields, -1F for relativeRating and -1L for version,
    // so callers cannot tell a real -1 from a missing value. channelPlurimedia is parsed: "12"
    // gives 12, while "abc" or null give -1. Missing thumbnails yield a default Thumbnails().
    fun toMobile(): Replay {
        // The arguments are positional and must follow the order of Replay's constructor
        // parameters. Swapping two neighbours of the same type, such as two strings, would still
        // compile but would put values into the wrong fields.
        return Replay(
            broadcastDate ?: "",
            channelEncodingName ?: "",
            tele7Mark ?: -1,
            showEncodingName ?: "",
            channelPlurimedia?.toIntOrNull() ?: -1,
            description ?: "",
            nbAbsoluteViews ?: -1,
            channelWebsite ?: "",
            relativeRating ?: -1F,
            title ?: "",
            categoryName ?: "",
            categoryPriority ?: "",
            duration ?: "",
            score ?: -1,
            showId ?: "",
            showNbPrograms ?: -1,
            tagsHtmlString ?: "",
            nbRelativeRatings ?: -1,
            id ?: -1,
            group ?: "",
            expirationDate ?: "",
            tele7Ba ?: "",
            categorySingularName ?: "",
            showName ?: "",
            channelPriority ?: "",
            encodingTitle ?: "",
            url ?: "",
            tele7Critic ?: "",
            tagsEncodingString ?: "",
            version ?: -1L,
            durationTri ?: -1,
            subtitle ?: "",
            categoryEncodingName ?: "",
            absoluteRating ?: -1,
            thumbnailPath ?: "",
            nbAbsoluteRatings ?: -1,
            channelName ?: "",
            showIsDocudrama ?: -1,
            nbComments ?: -1,
            thumbnails?.toMobile() ?: Thumbnails(),
            nbRelativeViews ?: -1
        )
    }
}
