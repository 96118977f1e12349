package app.settings

import com.ldf.tele7.R
import resources.ResourcesProvider

/** The fewest characters a typed search runs on: the integer resource search_minimum_char. */
class GetMinimumSearchCharUseCase(private val resourcesProvider: ResourcesProvider) : () -> Int {
    override fun invoke(): Int = resourcesProvider.getInteger(R.integer.search_minimum_char)
}
