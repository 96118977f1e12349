/*
 * Bundles a broadcast's display-format, audio/subtitle and content-type flags; isRestricted is
 * true when any of the three is restricted.
 */
package detail

data class AdditionalInformation(
    val displayFormatFlags: DisplayFormatFlags,
    val audioSubtitleFlags: AudioSubtitleFlags,
    val contentTypeFlags: ContentTypeFlags
) {
    val isRestricted = (displayFormatFlags.isRestricted) || (audioSubtitleFlags.isRestricted) || (contentTypeFlags.isRestricted)
}
