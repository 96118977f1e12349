package detail

/**
 * The audio and subtitle services of a broadcast; [isRestricted] is true when any of them is set.
 */
data class AudioSubtitleFlags(
    val multiLanguageAudio: Boolean,
    val closedCaptioning: Boolean,
    val audioDescription: Boolean,
    val signLanguage: Boolean,
) {
    val isRestricted: Boolean get() = multiLanguageAudio || closedCaptioning || audioDescription || signLanguage
}
