package parcelable

import android.os.Parcel
import android.os.Parcelable
import com.ldf.tele7.domain.model.appconfig.StaticUrl

/**
 * The Parcelable creator the domain models share; [kind] tells which model it reads
 * (2: StaticUrl, its title then its url).
 */
class ModelCreator(private val kind: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(source: Parcel): Any = when (kind) {
        2 -> StaticUrl(source.readString().orEmpty(), source.readString().orEmpty())
        else -> throw IllegalArgumentException("No model for kind $kind")
    }

    override fun newArray(size: Int): Array<Any?> = arrayOfNulls(size)
}
