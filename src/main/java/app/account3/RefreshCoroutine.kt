/*
 * Private AccountViewModel extension whose refresh only runs identifyProfile.
 */
package app.account3

private suspend fun AccountViewModel.refreshCoroutine() {
    identifyProfile()
}
