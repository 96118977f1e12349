/*
 * Emits the Ref's element, read at call time, wrapped in DataWrapper, onto the view model's
 * pageErrorsFlow.
 */
package app.profile2

import com.ldf.tele7.ui.DataWrapper
import kotlin.jvm.internal.Ref
import ui.state.UserInformationUiData

internal class LoadingStateEmitter(
    private val viewModel: ProfileViewModel,
    private val item: Ref.ObjectRef<UserInformationUiData>,
) {
    suspend fun emit() {
        viewModel.pageErrorsFlow.emit(DataWrapper(item.element))
    }
}
