/*
 * Reads the required staticUrl navigation argument from the SavedStateHandle during construction.
 * A missing key, a StaticUrl class that is neither Parcelable nor Serializable, or a stored null
 * each throw before the model can be used.
 */
package app.ui.base

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.ldf.tele7.domain.model.appconfig.StaticUrl
import java.io.Serializable
import navigation.Navigator

class StaticUrlWebViewModel(
    navigator: Navigator,
    savedStateHandle: SavedStateHandle,
) : WebViewModel(navigator) {

    override val staticUrl: StaticUrl

    init {
        if (!savedStateHandle.contains("staticUrl")) {
            throw IllegalArgumentException("Required argument \"staticUrl\" is missing and does not have an android:defaultValue")
        }
        // This reflection check depends only on the StaticUrl class, not on the stored value, so
        // it gives the same result on every construction.
        if (!Parcelable::class.java.isAssignableFrom(StaticUrl::class.java) &&
            !Serializable::class.java.isAssignableFrom(StaticUrl::class.java)
        ) {
            throw UnsupportedOperationException(
                StaticUrl::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        staticUrl = savedStateHandle.get<StaticUrl>("staticUrl")
            ?: throw IllegalArgumentException("Argument \"staticUrl\" is marked as non-null but was passed a null value")
    }

}
