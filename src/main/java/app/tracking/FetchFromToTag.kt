package app.tracking

/**
 * The tracking item sent with the login event for the place a sign-in started from.
 */
class FetchFromToTag : (String) -> String {
    override fun invoke(fetchFrom: String): String = "apptele7-$fetchFrom"
}
