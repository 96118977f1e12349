/*
 * Cuts from "#xtor" onward and drops "&" parts starting with "pageTitle=";
 * "a&pageTitle=X&b#xtor=1" becomes "a&b".
 */
package app.settings

class DeeplinkPathCleaner : (String) -> String {

    override fun invoke(deeplinkPath: String): String {
        return deeplinkPath
            .substringBefore("#xtor")
            .split("&")
            .filterNot { s -> s.startsWith("pageTitle=") }
            .joinToString("&")
    }
}
