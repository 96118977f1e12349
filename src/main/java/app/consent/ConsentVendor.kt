package app.consent

/** The consent vendors whose SDKs [ConsentManager] starts or stops, by Didomi vendor id. */
enum class ConsentVendor(val vendorKey: String) {
    ADJUST("adjust"),
    PIANO("piano"),
    BATCH("batch"),
}
