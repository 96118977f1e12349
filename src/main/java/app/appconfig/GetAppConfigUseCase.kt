package app.appconfig

/** The app config use case (the cached, stored or fetched config), under the name that the catalog screen gives it. */
typealias GetAppConfigUseCase = GetAppConfigWithFallbackUseCase
