/*
 * Wraps an optional MutableState and an integer kind into a one-argument function, so one class
 * can act as many setters and adapters. invoke casts its argument to the type its kind expects,
 * then writes it into the state, passes it to a function or ad view held in the state, or reads
 * the state back. Mismatched argument or state types fail with a ClassCastException, and every
 * kind except 11 fails with a NullPointerException when the state is null.
 */
package app.ui.home

import B0.A_2
import B0.b
import adstate.AdState
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.ldf.tele7.ui.component.xml.InputText

/**
 * Kinds 0 through 28 have branches; any other kind stores a non-null LayoutCoordinates.
 */
class StateSetterFunction(val state: MutableState<Any?>?, val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0-> {
                state!!.value = p1 as Boolean
                return Unit
            }

            1-> {
                state!!.value = p1 as Boolean
                return Unit
            }

            2-> {
                val progress = p1 as Float
                // The state holds a function whose result is converted with toFloat, so an Int
                // result of 2 returns 2.0f.
                return ((state!!.value as Function1<Float, Any?>).invoke(progress) as Number).toFloat()
            }

            3-> {
                state!!.value = p1 as AdState
                return Unit
            }

            4-> {
                state!!.value = p1 as Boolean
                return Unit
            }

            5-> {
                val req = p1 as Context
                // The Context argument is cast but not used; the branch returns whatever ad view
                // the state holds, possibly null.
                return state!!.value as AdManagerAdView?
            }

            6-> {
                val adRequest = p1 as AdManagerAdRequest
                (state!!.value as AdManagerAdView).loadAd(adRequest)
                return Unit
            }

            7-> {
                state!!.value = p1 as String?
                return Unit
            }

            8-> {
                state!!.value = p1 as List<*>
                return Unit
            }

            9-> {
                val selectedPlatformChanged = p1 as List<String>
                // map builds a new list, so later changes to the argument list do not reach the
                // state.
                val selectedPlatformIds = selectedPlatformChanged.map { it.toString() }
                state!!.value = selectedPlatformIds
                return Unit
            }

            10-> {
                val versions = p1 as b0.h_2
                val version = if (versions.c) versions.b else versions.a
                state!!.value = version
                return Unit
            }

            11-> {
                val platforms = p1 as List<*>?
                state?.value = platforms
                return Unit
            }

            12-> {
                // The state holds a callback that receives the argument; its result is discarded
                // and Unit returned.
                val it = p1 as C0.b_2
                (state!!.value as Function1<Any?, Any?>).invoke(it)
                return Unit
            }

            13-> {
                val errorMessage = p1 as String?
                state!!.value = errorMessage
                return Unit
            }

            14-> {
                state!!.value = p1 as List<*>
                return Unit
            }

            15-> {
                val view = p1 as InputText
                // Pushes the state's current error text, or null to clear it, onto the view each
                // time this runs.
                val error = state!!.value as String?
                view.setError(error)
                return Unit
            }

            16-> {
                val view = p1 as InputText
                val error = state!!.value as String?
                view.setError(error)
                return Unit
            }

            17-> {
                val view = p1 as InputText
                val error = state!!.value as String?
                view.setError(error)
                return Unit
            }

            18-> {
                state!!.value = p1 as LayoutCoordinates?
                return Unit
            }

            19-> {
                state!!.value = p1 as LayoutCoordinates?
                return Unit
            }

            20-> {
                state!!.value = p1 as LayoutCoordinates?
                return Unit
            }

            21-> {
                val req = p1 as Context
                return state!!.value as AdManagerAdView?
            }

            22-> {
                state!!.value = p1 as AdState
                return Unit
            }

            23-> {
                state!!.value = p1 as Boolean
                return Unit
            }

            24-> {
                val adRequest = p1 as AdManagerAdRequest
                (state!!.value as AdManagerAdView).loadAd(adRequest)
                return Unit
            }

            25-> {
                state!!.value = p1 as AdState
                return Unit
            }

            26-> {
                val req = p1 as Context
                return state!!.value as AdManagerAdView?
            }

            27-> {
                val adRequest = p1 as AdManagerAdRequest
                (state!!.value as AdManagerAdView).loadAd(adRequest)
                return Unit
            }

            28-> {
                val focusState = p1 as A_2
                // The cast to B0.B_2 is needed to reach b(); a focus state that is not a B_2 fails
                // here.
                val isFocused = (focusState as B0.B_2).b()
                state!!.value = isFocused
                return Unit
            }


            else-> {
                // A null argument fails this non-null cast, unlike kinds 18 to 20, which accept
                // null.
                val it = p1 as LayoutCoordinates
                state!!.value = it
                return Unit
            }

        }
    }
}
