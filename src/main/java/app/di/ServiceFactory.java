package app.di;

import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

/**
 * Builds the ViewModel with the given index of ViewModelComponentImpl's keys from its constructor:
 * its SavedStateHandle from the ViewModel's own component, everything else from the graph.
 */
public final class ServiceFactory implements Provider<ViewModel> {
    public final ServiceGraph singletonComponent;
    public final ViewModelImpl viewModelComponent;
    public final int id;

    public ServiceFactory(ServiceGraph singletonComponent, ViewModelImpl viewModelComponent, int id) {
        this.singletonComponent = singletonComponent;
        this.viewModelComponent = viewModelComponent;
        this.id = id;
    }

    @Override
    public ViewModel get() {
        String name = ViewModelComponentImpl.viewModelNames()[this.id];
        try {
            Class<? extends ViewModel> type = Class.forName(name).asSubclass(ViewModel.class);
            return singletonComponent.graph.create(type, viewModelComponent.handle);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(name, e);
        }
    }
}
