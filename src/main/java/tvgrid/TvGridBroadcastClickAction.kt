/*
 * Handles clicks on a TV grid broadcast by switching on an integer action type. Type 0 and any
 * unknown type open the broadcast detail. Type 1 signs or unsigns the broadcast's program inside
 * the view model's coroutine scope.
 */
package tvgrid

import com.ldf.tele7.domain.model.tvgrid.TvGridBroadcast
import app.tvgrid.TvGridViewModel
import app.tvgrid.programSigningCoroutine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class TvGridBroadcastClickAction(
    private val tvGridBroadcast: TvGridBroadcast?,
    private val tvGridViewModel: TvGridViewModel,
    private val actionType: Int
) : (Any?) -> Unit {

    /**
     * Fixes the action type to 0, the plain broadcast click.
     */
    constructor(tvGridViewModel: TvGridViewModel, tvGridBroadcast: TvGridBroadcast?) :
        this(tvGridBroadcast, tvGridViewModel, 0)

    override fun invoke(parameter: Any?) {
        when (actionType) {
            // Broadcast click, the broadcast is expected to be present
            0 -> {
                // The cast only checks that the parameter is a non-null String and throws
                // otherwise; its value is not used afterwards. A null broadcast throws on the !!
                // dereference.
                parameter as String
                tvGridViewModel.openBroadcastDetail(tvGridBroadcast!!.id)
            }
            // Program check state change
            1 -> {
                // Here the parameter must be the Boolean check state. Nothing is launched when the
                // broadcast or its program is null.
                val isChecked = parameter as Boolean
                tvGridBroadcast?.let { broadcast ->
                    broadcast.program?.let { program ->
                        tvGridViewModel.viewModelScope.launch {
                            tvGridViewModel.programSigningCoroutine(
                                isChecked,
                                program.format,
                                program.id.toInt(),
                                broadcast.title
                            )
                        }
                    }
                }
            }
            else -> {
                // Unlike type 0, a null broadcast is ignored here rather than throwing.
                parameter as String
                tvGridBroadcast?.let { broadcast ->
                    tvGridViewModel.openBroadcastDetail(broadcast.id)
                }
            }
        }
    }
}
