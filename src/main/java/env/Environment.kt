package env

/**
 * The server environment whose URLs the app config mapping reads.
 */
enum class Environment {
    PROD
}
