/*
 * Declares a channel-selection API that adds no members beyond those RawApi already declares.
 */
package app.onboarding.api

import network.api.RawApi

interface ChannelSelectionApi : RawApi {
}
