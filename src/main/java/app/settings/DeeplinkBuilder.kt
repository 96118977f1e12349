/*
 * Builds a deeplink query string by appending a question-mark resource after the deeplink, then
 * one formatted key/value entry per value, with an ampersand resource between entries.
 */
package app.settings

import com.ldf.tele7.R
import resources.ResourcesProvider

class DeeplinkBuilder(private val resourcesProvider: ResourcesProvider) :
    Function3<String, String, List<String>, String> {
    override operator fun invoke(
        deeplink: String,
        paramsKey: String,
        paramsValue: List<String>
    ): String {
        return buildString {
            append(deeplink)
            append(resourcesProvider.getString(R.string.question_mark))
            paramsValue.forEachIndexed { index, v ->
                append(resourcesProvider.getString(R.string.deeplink_key_format, paramsKey, v))
                // No separator follows the last entry, and an empty value list leaves the result
                // ending at the question mark.
                val isNotLastParam = index < (paramsValue.size - 1)
                if (isNotLastParam) {
                    append(resourcesProvider.getString(R.string.ampersand))
                }
            }
        }
    }
}
