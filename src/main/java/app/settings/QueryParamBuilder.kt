/*
 * Builds a query fragment as the resource separator, then paramName, then the value. A null value
 * yields null.
 */
package app.settings

import com.ldf.tele7.R
import resources.ResourcesProvider

class QueryParamBuilder(
    private val resourcesProvider: ResourcesProvider
) : (String, String?) -> String? {

    fun buildQueryParam(paramName: String, value: String?): String? {
        return value?.let {
            // No "=" is inserted between the name and the value, so the name passed in must
            // already carry one.
            resourcesProvider.getString(R.string.re_template_query_params) + paramName + it
        }
    }

    override fun invoke(paramName: String, value: String?): String? = buildQueryParam(paramName, value)
}
