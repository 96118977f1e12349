package app.consent

/** The consent vendors whose SDKs [ConsentManager2] starts or stops, by Didomi vendor id. */
enum class CarouselPayload(val vendorKey: String) {
    ADJUST("adjust"),
    PIANO("piano"),
    BATCH("batch"),
}
