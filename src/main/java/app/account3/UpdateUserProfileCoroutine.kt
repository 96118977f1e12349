/*
 * Sends a login event carrying CRM fields and an email-derived event id.
 */
package app.account3

internal suspend fun AccountViewModel.updateUserProfile(email: String) {
    // A missing user or CRM makes uv the string "null".
    loginEventSender.sendLoginEvent(
        canalId = apiSession.getUserServer()?.crm?.canalId,
        uv = apiSession.getUserServer()?.crm?.uv.toString(),
        eventId = identifierBuilder.identifiantOpeUri(email)
    )
}
