package Jc;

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
}
