package config

import util.BlockPayload

/**
 * The build's settings: the graph hands one instance to the screens, and the application sets the
 * payload options once at start.
 */
class AppConfig {
    companion object {
        /** Set by Tele7Application.onCreate before any screen opens. */
        @JvmStatic
        var blockPayload: BlockPayload? = null

        /** Debug logging of the API calls; off in this build. */
        @JvmStatic
        val isDebugBuild: Boolean = false
    }
}
