package B2;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

/** The shrunk name of the view model store owner's composition local, joined to the real one. */
public final class a_2 {
    private a_2() {
    }

    /** The composition's view model store owner, or null when it has none. */
    public static ViewModelStoreOwner a(Composer composer) {
        return LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 0);
    }
}
