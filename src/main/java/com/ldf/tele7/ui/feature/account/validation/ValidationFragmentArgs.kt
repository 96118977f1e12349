/*
 * Carries the one required signingFlow argument for the validation fragment and converts it to and
 * from a Bundle or a SavedStateHandle under the key "signingFlow". Writing picks Parcelable or
 * Serializable storage from SigningFlow's declared class. Reading needs the key to be present and
 * its value to be non-null, and throws IllegalArgumentException otherwise. Both directions throw
 * UnsupportedOperationException when SigningFlow is neither type.
 */
package com.ldf.tele7.ui.feature.account.validation

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.ldf.tele7.domain.model.SigningFlow
import java.io.Serializable

data class ValidationFragmentArgs(
    val signingFlow: SigningFlow
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check tests the class, not the instance, so every call takes the same branch, and
        // Parcelable wins when SigningFlow is both.
        if (Parcelable::class.java.isAssignableFrom(SigningFlow::class.java)) {
            result.putParcelable("signingFlow", this.signingFlow as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SigningFlow::class.java)) {
            result.putSerializable("signingFlow", this.signingFlow as Serializable)
        } else {
            throw UnsupportedOperationException(SigningFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(SigningFlow::class.java)) {
            result.set("signingFlow", this.signingFlow as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SigningFlow::class.java)) {
            result.set("signingFlow", this.signingFlow as Serializable)
        } else {
            throw UnsupportedOperationException(SigningFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ValidationFragmentArgs {
            // Setting this class's loader on the bundle lets it unparcel a Parcelable SigningFlow
            // with the app's classes.
            bundle.classLoader = ValidationFragmentArgs::class.java.classLoader
            val __signingFlow : SigningFlow?
            if (bundle.containsKey("signingFlow")) {
                if (Parcelable::class.java.isAssignableFrom(SigningFlow::class.java) || Serializable::class.java.isAssignableFrom(SigningFlow::class.java)) {
                    // The cast is nullable, so a stored null reaches the explicit null check below
                    // instead of failing inside the cast.
                    __signingFlow = bundle.get("signingFlow") as SigningFlow?
                } else {
                    throw UnsupportedOperationException(SigningFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but null and a key that is missing give separate
                // IllegalArgumentException messages, so callers can tell the two cases apart.
                if (__signingFlow == null) {
                    throw IllegalArgumentException("Argument \"signingFlow\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"signingFlow\" is missing and does not have an android:defaultValue")
            }
            return ValidationFragmentArgs(__signingFlow)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ValidationFragmentArgs {
            // This path sets no class loader; it reads through the handle's typed get.
            val __signingFlow : SigningFlow?
            if (savedStateHandle.contains("signingFlow")) {
                if (Parcelable::class.java.isAssignableFrom(SigningFlow::class.java) || Serializable::class.java.isAssignableFrom(SigningFlow::class.java)) {
                    // get also returns null for a key that is absent, so the contains check above
                    // is what separates a missing key from a stored null.
                    __signingFlow = savedStateHandle.get<SigningFlow>("signingFlow")
                } else {
                    throw UnsupportedOperationException(SigningFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__signingFlow == null) {
                    throw IllegalArgumentException("Argument \"signingFlow\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"signingFlow\" is missing and does not have an android:defaultValue")
            }
            return ValidationFragmentArgs(__signingFlow)
        }
    }
}
