package app.bookmark2

import kotlinx.coroutines.flow.first

class GetSelectedSelroDorId(
    private val getSelectedSelroDorIdUseCase: ObserveSelectedSelroDorId
) : suspend () -> String? {
    override suspend fun invoke(): String? {
        // Suspends until the first emission that is not null, then returns its value (the pack id).
        return getSelectedSelroDorIdUseCase().first().value as String?
    }
}
