package app.bookmark2

import app.localfile.AppDataSource
import app.localfile.PreferenceInt
import app.preferences.PreferenceKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

class ObserveSelectedSelroDorId(
    private val preferences: AppDataSource,
    val getDefaultSelectedPackIdUseCase: GetDefaultSelectedPackIdUseCase
) : () -> Flow<PreferenceInt> {
    override fun invoke() = PreferenceKey<Int>("selroDorId").let {
        // Emissions are skipped while the stored value is null; otherwise the value passes through
        // getDefaultSelectedPackIdUseCase.
        preferences.dataFlow(it).mapNotNull { preference ->
            preference?.let { PreferenceInt(this.getDefaultSelectedPackIdUseCase(preference)) }
        }
    }
}
