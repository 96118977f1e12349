/*
 * Updates or reads one shared MutableState depending on kind. Kind 0 conditionally replaces a
 * u1.f_2 value, kinds 1 and 2 store a list, and any other kind sets an InputText's error from the
 * state, which may be null.
 */
package app.compose.lambdas

import androidx.compose.runtime.MutableState
import com.ldf.tele7.ui.component.xml.InputText
import u1.a

class StateUpdateLambda(
    val state: MutableState<*>,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        if (kind == 0) {
            val durationAfter: Float = (p as u1.f_2).a
            val durationState = this.state as MutableState<Any?>
            // The state is replaced only when u1.f_2.a(new, current) is positive; otherwise it
            // keeps its value.
            if (u1.f_2.a(durationAfter, (durationState.value as u1.f_2).a) > 0) {
                durationState.value = u1.f_2(durationAfter)
            }
            return Unit
        }
        // Kinds 1 and 2 behave the same: the incoming list replaces the state outright.
        if (kind == 1) {
            (this.state as MutableState<List<Any?>>).value = p as List<Any?>
            return Unit
        }
        if (kind == 2) {
            (this.state as MutableState<List<Any?>>).value = p as List<Any?>
            return Unit
        }
        (p as InputText).setError(this.state.value as String?)
        return Unit
    }
}
