/*
 * Per-ViewModel component, built by ViewModelComponentImpl's ViewModel builder with the singleton
 * graph and a SavedStateHandle. The constructor creates 53 ServiceFactory objects, numbered 0 to
 * 52, and gives each one the graph, this component and its number. getHiltViewModelMap takes the
 * class names from ViewModelComponentImpl.viewModelNames and pairs them with those factories by
 * position. The static helpers read the stored handle or build a DetailProgramDispatchFunction or
 * a ValueProvider from singleton providers.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.detail.mapper.DetailProgramDispatchFunction;
import ui.components.ValueProvider;


import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Extending SingletonComponentBase makes this the ViewModelComponent and the source of Hilt's
 * ViewModel factory maps.
 */
public final class ViewModelImpl extends SingletonComponentBase {
    /**
     * Graph shared by every ServiceFactory and by the static helpers at the end.
     */
    public final ServiceGraph singletonComponent;
    /**
     * Fields are declared in string order (0, 1, 10, 11, …), but each number matches the index
     * passed in the constructor; for example, provider10 gets index 10.
     */
    public final ServiceFactory provider0;
    public final ServiceFactory provider1;
    public final ServiceFactory provider10;
    public final ServiceFactory provider11;
    public final ServiceFactory provider12;
    public final ServiceFactory provider13;
    public final ServiceFactory provider14;
    public final ServiceFactory provider15;
    public final ServiceFactory provider16;
    public final ServiceFactory provider17;
    public final ServiceFactory provider18;
    public final ServiceFactory provider19;
    public final ServiceFactory provider2;
    public final ServiceFactory provider20;
    public final ServiceFactory provider21;
    public final ServiceFactory provider22;
    public final ServiceFactory provider23;
    public final ServiceFactory provider24;
    public final ServiceFactory provider25;
    public final ServiceFactory provider26;
    public final ServiceFactory provider27;
    public final ServiceFactory provider28;
    public final ServiceFactory provider29;
    public final ServiceFactory provider3;
    public final ServiceFactory provider30;
    public final ServiceFactory provider31;
    public final ServiceFactory provider32;
    public final ServiceFactory provider33;
    public final ServiceFactory provider34;
    public final ServiceFactory provider35;
    public final ServiceFactory provider36;
    public final ServiceFactory provider37;
    public final ServiceFactory provider38;
    public final ServiceFactory provider39;
    public final ServiceFactory provider4;
    public final ServiceFactory provider40;
    public final ServiceFactory provider41;
    public final ServiceFactory provider42;
    public final ServiceFactory provider43;
    public final ServiceFactory provider44;
    public final ServiceFactory provider45;
    public final ServiceFactory provider46;
    public final ServiceFactory provider47;
    public final ServiceFactory provider48;
    public final ServiceFactory provider49;
    public final ServiceFactory provider5;
    public final ServiceFactory provider50;
    public final ServiceFactory provider51;
    public final ServiceFactory provider52;
    public final ServiceFactory provider6;
    public final ServiceFactory provider7;
    public final ServiceFactory provider8;
    public final ServiceFactory provider9;
    /**
     * The handle set on the builder; it is null if savedStateHandle was not called before build.
     * getHandle reads it.
     */
    public final SavedStateHandle handle;

    public ViewModelImpl(ServiceGraph singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, SavedStateHandle handle) {
        super();
        this.singletonComponent = singletonComponent;
        this.handle = handle;
        // singletonComponent and handle are assigned above, so they are already set when a factory
        // receives this. The provider fields are filled in index order, so while the constructor
        // runs the later ones are still null.
        this.provider0 = new ServiceFactory(singletonComponent, this, 0);
        this.provider1 = new ServiceFactory(singletonComponent, this, 1);
        this.provider2 = new ServiceFactory(singletonComponent, this, 2);
        this.provider3 = new ServiceFactory(singletonComponent, this, 3);
        this.provider4 = new ServiceFactory(singletonComponent, this, 4);
        this.provider5 = new ServiceFactory(singletonComponent, this, 5);
        this.provider6 = new ServiceFactory(singletonComponent, this, 6);
        this.provider7 = new ServiceFactory(singletonComponent, this, 7);
        this.provider8 = new ServiceFactory(singletonComponent, this, 8);
        this.provider9 = new ServiceFactory(singletonComponent, this, 9);
        this.provider10 = new ServiceFactory(singletonComponent, this, 10);
        this.provider11 = new ServiceFactory(singletonComponent, this, 11);
        this.provider12 = new ServiceFactory(singletonComponent, this, 12);
        this.provider13 = new ServiceFactory(singletonComponent, this, 13);
        this.provider14 = new ServiceFactory(singletonComponent, this, 14);
        this.provider15 = new ServiceFactory(singletonComponent, this, 15);
        this.provider16 = new ServiceFactory(singletonComponent, this, 16);
        this.provider17 = new ServiceFactory(singletonComponent, this, 17);
        this.provider18 = new ServiceFactory(singletonComponent, this, 18);
        this.provider19 = new ServiceFactory(singletonComponent, this, 19);
        this.provider20 = new ServiceFactory(singletonComponent, this, 20);
        this.provider21 = new ServiceFactory(singletonComponent, this, 21);
        this.provider22 = new ServiceFactory(singletonComponent, this, 22);
        this.provider23 = new ServiceFactory(singletonComponent, this, 23);
        this.provider24 = new ServiceFactory(singletonComponent, this, 24);
        this.provider25 = new ServiceFactory(singletonComponent, this, 25);
        this.provider26 = new ServiceFactory(singletonComponent, this, 26);
        this.provider27 = new ServiceFactory(singletonComponent, this, 27);
        this.provider28 = new ServiceFactory(singletonComponent, this, 28);
        this.provider29 = new ServiceFactory(singletonComponent, this, 29);
        this.provider30 = new ServiceFactory(singletonComponent, this, 30);
        this.provider31 = new ServiceFactory(singletonComponent, this, 31);
        this.provider32 = new ServiceFactory(singletonComponent, this, 32);
        this.provider33 = new ServiceFactory(singletonComponent, this, 33);
        this.provider34 = new ServiceFactory(singletonComponent, this, 34);
        this.provider35 = new ServiceFactory(singletonComponent, this, 35);
        this.provider36 = new ServiceFactory(singletonComponent, this, 36);
        this.provider37 = new ServiceFactory(singletonComponent, this, 37);
        this.provider38 = new ServiceFactory(singletonComponent, this, 38);
        this.provider39 = new ServiceFactory(singletonComponent, this, 39);
        this.provider40 = new ServiceFactory(singletonComponent, this, 40);
        this.provider41 = new ServiceFactory(singletonComponent, this, 41);
        this.provider42 = new ServiceFactory(singletonComponent, this, 42);
        this.provider43 = new ServiceFactory(singletonComponent, this, 43);
        this.provider44 = new ServiceFactory(singletonComponent, this, 44);
        this.provider45 = new ServiceFactory(singletonComponent, this, 45);
        this.provider46 = new ServiceFactory(singletonComponent, this, 46);
        this.provider47 = new ServiceFactory(singletonComponent, this, 47);
        this.provider48 = new ServiceFactory(singletonComponent, this, 48);
        this.provider49 = new ServiceFactory(singletonComponent, this, 49);
        this.provider50 = new ServiceFactory(singletonComponent, this, 50);
        this.provider51 = new ServiceFactory(singletonComponent, this, 51);
        // 52 is the last index, making 53 factories in total, at least as many as the keys
        // registered in ViewModelComponentImpl.createFactory.
        this.provider52 = new ServiceFactory(singletonComponent, this, 52);
    }

    /**
     * Maps each ViewModel class name of ViewModelComponentImpl.createFactory, in that order, to the
     * factory with the same index.
     */
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // Currently 45 names, in keys() order.
        String[] names = ViewModelComponentImpl.viewModelNames();
        // Listed in index order, unlike the field declarations; position i must hold provider i
        // for the pairing to match keys().
        ServiceFactory[] factories = {provider0, provider1, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9,
                provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18, provider19,
                provider20, provider21, provider22, provider23, provider24, provider25, provider26, provider27, provider28, provider29,
                provider30, provider31, provider32, provider33, provider34, provider35, provider36, provider37, provider38, provider39,
                provider40, provider41, provider42, provider43, provider44, provider45, provider46, provider47, provider48, provider49,
                provider50, provider51, provider52};
        // Sized from the name count, not from the 53 factories.
        MapBuilder<String, Provider<ViewModel>> map = MapBuilder.newMapBuilder(names.length);
        // Loops over names only, so factories with no name (currently 45 to 52) stay out of the
        // map. With 45 names, i runs from 0 to 44 and names[44], the validation ViewModel, maps to
        // provider44. More than 53 names would throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < names.length; i++) {
            map.put(names[i], factories[i]);
        }
        // Rebuilt on each call; the string keys are wrapped so that lookups by Class go by class
        // name.
        return LazyClassKeyMap.of(map.build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // There are no assisted-injection ViewModels, so the result is always an empty map.
        return Collections.emptyMap();
    }

    /**
     * Static accessor for the handle; it returns null when the builder was given none.
     */
    public static SavedStateHandle getHandle(ViewModelImpl viewModel) {
        return viewModel.handle;
    }

    public static DetailProgramDispatchFunction createRequestHelper(ViewModelImpl viewModel) {
        // Asks getMeUseCaseProvider for a value on each call and wraps it in a new
        // DetailProgramDispatchFunction.
        return new DetailProgramDispatchFunction(viewModel.singletonComponent.getMeUseCaseProvider.get());
    }

    /**
     * Builds a new ValueProvider on each call from the singleton's UserServerFlowProvider.
     */
    public static ValueProvider createPageLoader(ViewModelImpl viewModel) {
        // The provider's get runs once per call, so repeated calls may or may not share a flow,
        // depending on that provider.
        return new ValueProvider(viewModel.singletonComponent.userServerFlowProvider.get());
    }

}
