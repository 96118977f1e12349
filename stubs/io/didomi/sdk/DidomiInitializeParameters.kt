/* Stand-in for the Didomi consent SDK's start parameters (see Didomi). */
package io.didomi.sdk

class DidomiInitializeParameters(
    val apiKey: String,
    val noticeId: String? = null,
)
