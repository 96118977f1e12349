/*
 * Pushes the current notification registration status into notificationsEnabledState.
 */
package app.account

suspend fun notificationsStateCoroutine(viewModel: AccountViewModel) {
    viewModel.notificationsEnabledState.emit(viewModel.areNotificationsEnabledUseCase())
}
