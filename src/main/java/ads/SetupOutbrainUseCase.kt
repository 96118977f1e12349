package ads

import android.content.Context

/**
 * The start step for Outbrain. Its widgets (SFWebViewWidget) load their own content when shown;
 * nothing has to be opened at start.
 */
class SetupOutbrainUseCase {
    fun execute(context: Context) {
    }
}
