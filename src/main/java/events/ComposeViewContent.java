package events;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AbstractComposeView;

/**
 * A compose view's content under its shrunk name, called with an explicit composer: written in
 * Java because Kotlin source can't pass the composer to a composable.
 */
final class ComposeViewContent {
    private ComposeViewContent() {
    }

    static void a(AbstractComposeView view, Composer composer, int changed) {
        view.Content(composer, changed);
    }
}
