package app.menu

/**
 * The icon slot is always null, so toString prints iconRes=null and the hash treats the icon as
 * absent.
 */
data class WithTextCtaItem(val menuPack: MenuEntryType, val titleRes: Int, val ctaText: String): MenuSectionEntry() {
    override fun toString(): String = "WithTextCTA(id=$menuPack, titleRes=$titleRes, iconRes=null, ctaText=$ctaText)"

    // Hashed as if an always-null icon resource sat between titleRes and ctaText
    override fun hashCode(): Int = (menuPack.hashCode() * 31 + titleRes) * 961 + ctaText.hashCode()
}
