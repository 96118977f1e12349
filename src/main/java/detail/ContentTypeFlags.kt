package detail

/**
 * What kind of airing a broadcast is (original version, encrypted, repeat, live, premiere);
 * [isRestricted] is true when any of them is set.
 */
data class ContentTypeFlags(
    val originalVersion: Boolean,
    val encryptionEnabled: Boolean,
    val repeatBroadcast: Boolean,
    val liveBroadcast: Boolean,
    val premiereBroadcast: Boolean,
) {
    val isRestricted: Boolean
        get() = originalVersion || encryptionEnabled || repeatBroadcast || liveBroadcast || premiereBroadcast
}
