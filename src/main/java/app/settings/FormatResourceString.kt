/*
 * Inserts the given string as the format argument of a string-resource template and returns the
 * filled text.
 */
package app.settings

import app.resources.ResourcesProvider
import com.ldf.tele7.R

class FormatResourceString(
    private val resourcesProvider: ResourcesProvider
) : (String) -> String {

    override fun invoke(path: String): String {
        return resourcesProvider.getFormattedString(R.string.re_template_date_for_string, path)
    }
}
