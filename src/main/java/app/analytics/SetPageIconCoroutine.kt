/*
 * Reads the stored starting entry point through the manager's use case and stores a matching
 * navigation resource id as the manager's startScreenId. The when is used as an expression with no
 * else branch, so it must cover every EntryPointType.
 */
package app.analytics

import app.catalog3.EntryPointType
import com.ldf.tele7.R

private class SetPageIconCoroutine(viewModel: PianoTrackingManager) {
  private val viewModel = viewModel

  suspend fun run() {
    val startingPointResource = viewModel.startingPointUseCase
    val homeViewStartingPoint = startingPointResource.readStartingPoint()
    val id =
      when (homeViewStartingPoint) {
        EntryPointType.Explorer -> R.id.explore
        EntryPointType.TvGrid -> R.id.schedule
        EntryPointType.Platform -> R.id.platform_summary
      }
    viewModel.startScreenId = id
  }
}
