package app.bookmark2

import kotlinx.coroutines.flow.first

class GetSelectedSelroDorId(
    private val getSelectedSelroDorIdUseCase: ObserveSelectedSelroDorId
) : suspend () -> Int? {
    override suspend fun invoke(): Int? {
        // Suspends until the first emission that is not null, then returns its value.
        return getSelectedSelroDorIdUseCase().first().value
    }
}
