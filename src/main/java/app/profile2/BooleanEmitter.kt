/*
 * Publishes one fixed Boolean to the view model's loadingFlow when emit runs.
 */
package app.profile2

private class BooleanEmitter(
    private val viewModel: ProfileViewModel,
    private val value: Boolean,
) {
    suspend fun emit() {
        viewModel.loadingFlow.emit(value)
    }
}
