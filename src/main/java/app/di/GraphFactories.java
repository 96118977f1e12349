package app.di;

import app.account.flow.UserServerFlowProvider;
import app.navigation2.SettingsContentLambda;
import app.resources.ResourcesProvider;
import ui.components.ValueProvider;

/**
 * The view model component's factories of the objects that it builds from other bindings rather
 * than from their constructors, moved here from ViewModelImpl: some of the classes that they build
 * are not in the build yet, and ConstructorGraph builds the graph's other classes.
 */
public final class GraphFactories {
    private GraphFactories() {
    }

    /**
     * Builds a new SettingsContentLambda on each call. Its ResourcesProvider comes from the
     * singleton component at call time, and the cast fails if that provider returns another type.
     */
    public static SettingsContentLambda createResourceHelper(ViewModelImpl viewModel) {
        return new SettingsContentLambda((ResourcesProvider) viewModel.singletonComponent.resourcesProviderProvider.get());
    }

    /**
     * Builds a new ValueProvider on each call from the singleton's UserServerFlowProvider. As with
     * the other helpers, the cast must match the provider's type.
     */
    public static ValueProvider createPageLoader(ViewModelImpl viewModel) {
        return new ValueProvider((UserServerFlowProvider) viewModel.singletonComponent.userServerFlowProvider.get());
    }
}
