package detail

data class AdditionalInformation(
    val display: AnimationState,
    val audioSubtitle: AdvertingDomainMapper,
    val contentType: ProgramClickListener
) {
    /**
     * Evaluated once at construction and, being outside the constructor, ignored by equals,
     * hashCode and copy.
     */
    val isRestricted = (display.isRestricted) || (audioSubtitle.isRestricted) || (contentType.isRestricted)
}
