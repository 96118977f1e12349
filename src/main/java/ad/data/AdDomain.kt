package ad.data

/** The domain an ad entry belongs to, found by its id; UNDEFINED when none matches. */
enum class AdDomain(val id: Int) {
    UNDEFINED(0),
}
