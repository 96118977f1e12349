/*
 * Declares a platform-selection API that exposes exactly what AccountApi declares and adds no
 * members.
 */
package app.onboarding.api

import network.api.AccountApi

interface PlatformSelectionApi : AccountApi {
}
