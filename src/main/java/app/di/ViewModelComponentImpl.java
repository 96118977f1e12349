package app.di;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.ldf.tele7.ui.feature.account.validation.ValidationViewModel_HiltModules;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Map;

/**
 * A per-ViewModel component. It keeps the singleton and activity-retained components it was built
 * from.
 */
public final class ViewModelComponentImpl extends ViewModelComponentBase {
    public final ServiceGraph singletonComponent;
    public final ViewModelComponentImpl viewModelComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ViewModelComponentImpl(ServiceGraph singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        super();
        this.viewModelComponent = this;
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * Builds a map from class names to flags and wraps it. Each call builds a new map.
     */
    public final Map<Class<?>, Boolean> createFactory() {
        return LazyClassKeyMap.of(keys().map.build());
    }

    /** The ViewModel class names, in the order of the factories of ViewModelImpl. */
    static String[] viewModelNames() {
        return keys().names.toArray(new String[0]);
    }

    private static Builder keys() {
        // 53 is the number of n calls below. Change it whenever an entry is added or removed.
        Builder builder = new Builder();
        Boolean present = Boolean.TRUE;
        builder.n(present, "e9.e");
        builder.n(present, "g9.g");
        builder.n(present, "N8.l");
        builder.n(present, "P8.f");
        builder.n(present, "r9.j");
        builder.n(present, "o9.z");
        builder.n(present, "O8.f");
        builder.n(present, "Ha.k");
        builder.n(present, "Ra.j");
        builder.n(present, "Ua.h");
        builder.n(present, "A9.p");
        builder.n(present, "C9.A");
        builder.n(present, "T8.l");
        builder.n(present, "S8.m");
        builder.n(present, "W8.h");
        builder.n(present, "J9.m");
        builder.n(present, "Q9.p");
        builder.n(present, "W9.h");
        builder.n(present, "Z9.j");
        builder.n(present, "a9.i");
        builder.n(present, "b9.e");
        builder.n(present, "com.ldf.tele7.ui.MainViewModel");
        builder.n(present, "mb.B");
        builder.n(present, "Q8.d");
        builder.n(present, "Q8.h");
        builder.n(present, "va.d");
        builder.n(present, "f9.g");
        builder.n(present, "ga.m");
        builder.n(present, "ja.e");
        builder.n(present, "pa.f");
        builder.n(present, "sa.f");
        builder.n(present, "Ea.v");
        builder.n(present, "Wa.i");
        builder.n(present, "Ga.k");
        builder.n(present, "Ba.v");
        builder.n(present, "i9.h");
        builder.n(present, "j9.e");
        builder.n(present, "k9.h");
        builder.n(present, "l9.d");
        builder.n(present, "Ma.q");
        builder.n(present, "fb.t");
        builder.n(present, "Za.j");
        builder.n(present, "m9.d");
        builder.n(present, "cb.j");
        builder.n(present, "w9.i");
        builder.n(present, "gb.H");
        builder.n(present, "gb.b0");
        builder.n(present, "V8.j");
        builder.n(present, "m9.k");
        builder.n(present, "ya.w");
        // The only entry whose value comes from a module method rather than Boolean.TRUE.
        builder.n(ValidationViewModel_HiltModules.KeyModule.provide(), "com.ldf.tele7.ui.feature.account.validation.ValidationViewModel");
        builder.n(present, "I8.f");
        builder.n(present, "J8.d");
        return builder;
    }

    /** Collects the keys by class name, value first, as the lines above pass them. */
    private static final class Builder {
        final MapBuilder<String, Boolean> map = MapBuilder.newMapBuilder(53);
        final java.util.List<String> names = new java.util.ArrayList<>(53);

        void n(Boolean value, String className) {
            map.put(className, value);
            names.add(className);
        }
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(createFactory(), viewModelComponentBuilder());
    }

    /**
     * Each ViewModel gets its own component with its SavedStateHandle.
     */
    public ViewModelComponentBuilder viewModelComponentBuilder() {
        return new ViewModelComponentBuilder() {
            private SavedStateHandle handle;

            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                this.handle = handle;
                return this;
            }

            @Override
            public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                return this;
            }

            @Override
            public ViewModelComponent build() {
                return new ViewModelImpl(singletonComponent, activityRetainedComponent, handle);
            }
        };
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                return this;
            }

            @Override
            public FragmentComponent build() {
                return new ValidationFragmentInjector(singletonComponent, viewModelComponent);
            }
        };
    }
}
