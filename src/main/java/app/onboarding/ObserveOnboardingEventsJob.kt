/*
 * For each item that events emits, calls the presenter's dispatcher with the presenter itself.
 */
package app.onboarding

import app.runnable.PrivacyPresenter

suspend fun PrivacyPresenter.observeOnboardingEvents() {
    events.collect {
        dispatcher(this)
    }
}
