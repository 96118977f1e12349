package net.client

/**
 * Where the program reaches its content server. [serverUrl] is read from the system property
 * [SERVER_URL_PROPERTY] (for example http://127.0.0.1:8080/); when it is set, every request goes
 * to that server, whatever host the code or the app config names. Unset, requests go to
 * [DEFAULT_BASE_URL] or to the host they name.
 */
class NetworkConfig(val serverUrl: String? = System.getProperty(SERVER_URL_PROPERTY)) {

    val baseUrl: String
        get() = serverUrl ?: DEFAULT_BASE_URL

    companion object {
        const val SERVER_URL_PROPERTY = "tele7.server.url"
        const val DEFAULT_BASE_URL = "https://mobile.tv-listings.example/"
    }
}
