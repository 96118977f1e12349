package Jc;

import androidx.compose.ui.Modifier;
import app.detail.actions.EpisodeListActions;
import app.model.view.ViewItem;
import app.compose.helpers.DetailSectionsKt;
import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

/** The shrunk helpers that the compiled screens call under this name, joined to the real library calls. */
public final class J_2 {
    private J_2() {
    }

    /** The owner's view model of this class, made by the factory on first use (Compose's viewModel). */
    public static ViewModel m0(Class<? extends ViewModel> modelClass, ViewModelStoreOwner owner,
                               ViewModelProvider.Factory factory, CreationExtras extras, Composer composer) {
        return ViewModelKt.viewModel(modelClass, owner, null, factory, extras, composer, 0, 0);
    }

    /** The program detail's episodes. */
    public static void f(ViewItem episodeList, Object actions, Composer composer, int changed) {
        DetailSectionsKt.DetailEpisodeList(episodeList, (EpisodeListActions) actions, composer, 0);
    }

    /** A section's title: g6.b_2's text row in bold, at 18 sp. */
    public static void o(Modifier modifier, String text, long color, int maxLines, int overflow, int flags, Composer composer,
                         int changed, int defaults) {
        g6.b_2.d(modifier, text, color, DetailSectionsKt.sectionTitleStyle(), maxLines, overflow, composer, changed, defaults & ~8);
    }
}
