package events;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.ComposeView;

/**
 * ComposeView's content under its shrunk name, called with an explicit composer: written in Java
 * because Kotlin source can't pass the composer to a composable.
 */
final class ComposeViewContent {
    private ComposeViewContent() {
    }

    static void a(ComposeView view, Composer composer, int changed) {
        view.Content(composer, changed);
    }
}
