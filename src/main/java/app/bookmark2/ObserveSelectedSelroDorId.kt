package app.bookmark2

import app.localfile.AppDataSource
import app.localfile.PreferencePresent
import app.preferences.PreferenceKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

class ObserveSelectedSelroDorId(
    private val preferences: AppDataSource,
    val getDefaultSelectedPackIdUseCase: GetDefaultSelectedPackIdUseCase
) : () -> Flow<PreferencePresent> {
    override fun invoke() = PreferenceKey<String>("selroDorId").let {
        // The stored value passes through getDefaultSelectedPackIdUseCase, which gives the default
        // pack while none is stored. The pack id is stored as a string.
        preferences.dataFlow(it).mapNotNull { preference ->
            PreferencePresent(this.getDefaultSelectedPackIdUseCase(preference))
        }
    }
}
