package app.compose.lambdas

import androidx.compose.runtime.MutableState
import com.ldf.tele7.ui.component.xml.InputText
import u1.a

class StateUpdateLambda(
    val state: MutableState<*>,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        var i: Int = this.kind
        if (i == 0) {
            val durationAfter: Float = (p as u1.f_2).a
            val state2: MutableState<Any?> = this.state as MutableState<Any?>
            // The state changes only when u1.f_2.a(new, current) is positive. A zero or negative
            // result leaves it as is.
            if (u1.f_2.a(durationAfter, (state2.value as u1.f_2).a) > 0) {
                state2.value = u1.f_2(durationAfter)
            }
            return Unit
        }
        if (i == 1) {
            val it: List<Any?> = p as List<Any?>
            (this.state as MutableState<List<Any?>>).value = it
            return Unit
        }
        if (i == 2) {
            var list: List<Any?> = p as List<Any?>
            (this.state as MutableState<List<Any?>>).value = list
            return Unit
        }
        // Kinds other than 0 to 2 show the state's current String as the error on p, which must be
        // an InputText.
        var inputText: InputText = p as InputText
        inputText.setError(this.state.value as String?)
        return Unit
    }
}
