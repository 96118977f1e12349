package events

import kotlin.jvm.internal.Lambda
import app.tracking2.EventTracker

/** Two-argument function whose body is selected by [caseIndex]. */
class DispatchLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    @JvmField
    val caseIndex: Int

    @JvmField
    val capturedValue: Any?

    constructor(unused: Int, caseIndex: Int, capturedValue: Any?) : super(2) {
        // The first constructor ignores its leading Int; both constructors store the same two
        // fields, so either can build any case.
        this.caseIndex = caseIndex
        this.capturedValue = capturedValue
    }

    constructor(capturedValue: Any?, caseIndex: Int) : super(2) {
        this.caseIndex = caseIndex
        this.capturedValue = capturedValue
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?): Any? {
        // Each case casts capturedValue, p0 and p1 to the types it expects, so a caseIndex paired
        // with the wrong value fails with ClassCastException.
        when (caseIndex) {
            0 -> {
                EventTracker.flushPendingEvents(capturedValue as EventTracker)
                return Unit
            }

            // The other cases are in DispatchLambdaParts.kt, out of the build.
            else -> throw UnsupportedOperationException("DispatchLambda case $caseIndex is out of the build")
        }
    }
}
