package app.settings

class QueryParamBuilder(
    private val resourcesProvider: ResourcesProvider
) : (String, String?) -> String? {

    override fun invoke(paramName: String, value: String?): String? {
        // Returns null for a null value. Name and value are appended with nothing between them.
        return value?.let {
            resourcesProvider.getString(R.string.re_template_query_params) + paramName + it
        }
    }
}
