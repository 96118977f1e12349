package app.analytics

private class SetPageIconCoroutine(viewModel: PianoTrackingManager) {
  private val viewModel = viewModel

  suspend fun run() {
    val viewModel = viewModel
    val startingPointResource = viewModel.startingPointUseCase
    val homeViewStartingPoint = startingPointResource.readStartingPoint()
    // This when is an expression, so it must cover every starting point for the code to compile.
    val id =
      when (homeViewStartingPoint) {
        HomeViewStartingPoint.Today -> R.drawable.taf_drawable3
        HomeViewStartingPoint.DIRECTS -> R.drawable.taf_drawable73
        HomeViewStartingPoint.MY_RADIOS -> R.drawable.taf_drawable214
      }
    viewModel.startScreenId = id
  }
}
