package cache

/**
 * The webview template loaded during this run, kept in memory.
 */
class WebviewTemplateCache {
    var template: String? = null
}
