package app.appconfig

import cache.WebviewTemplateCache

/* Stores the fetched webview template in the in-memory cache. */
class SetWebviewTemplateInCacheUseCase constructor(webviewTemplateCache: WebviewTemplateCache) : (String) -> Unit {
    private val webviewTemplateCache: WebviewTemplateCache

    init {
        this.webviewTemplateCache = webviewTemplateCache
    }

    override fun invoke(webviewTemplate: String) {
        // This overwrites any previous template, so GetCachedWebviewTemplateUseCase returns it
        // instead of fetching remotely.
        this.webviewTemplateCache.template = webviewTemplate
    }
}
