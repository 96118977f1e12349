package app.di;

import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

/**
 * Builds the ViewModel with the given index of ViewModelComponentImpl's keys from the graph's
 * bindings and the ViewModel's own component.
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
        switch (this.id) {
            default:
                throw new AssertionError(this.id);
        }
    }
}
