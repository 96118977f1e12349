/*
 * Immutable title and URL pair that is parsed from JSON through a generated adapter and can be
 * written to a Parcel, title first and then url.
 */
package com.ldf.tele7.domain.model.appconfig

import parcelable.ModelCreator
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class StaticUrl(
    val title: String,
    val url: String,
): Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = ModelCreator(2)
    }
}
