package app.settings

import consent.CmpWrapper

class ConsentListenerRegistrar(
    private val cmpWrapper: CmpWrapper
) : Function1<Function1<Boolean, Unit>, Unit> {
    override operator fun invoke(listener: Function1<Boolean, Unit>) {
        // The same listener handles both paths; onError supplies the Boolean itself.
        cmpWrapper.onError(listener)
        // Once the consent tool is ready, report that no error occurred
        cmpWrapper.onReady { listener(false) }
    }
}
