package app.di;

import app.navigation2.SettingsContentLambda;

/**
 * The view model component's factory of an object that it builds from other bindings rather than
 * from its constructor; ConstructorGraph builds the graph's other classes.
 */
public final class GraphFactories {
    private GraphFactories() {
    }

    /**
     * Builds a new SettingsContentLambda on each call. Its ResourcesProvider comes from the
     * singleton component at call time, and the call fails if that provider returns another type.
     */
    public static SettingsContentLambda createResourceHelper(ViewModelImpl viewModel) {
        return new SettingsContentLambda(viewModel.singletonComponent.resourcesProviderProvider.get());
    }
}
