package util

/**
 * The options of the blocks' payloads that the application sets at start.
 */
data class BlockPayload(val enabled: Boolean)
