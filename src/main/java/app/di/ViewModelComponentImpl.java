package app.di;

import A1.w_2;

import app.ui.common.H_2;

import com.ldf.tele7.ui.feature.account.validation.ValidationViewModel_HiltModules;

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
    public final gc.c_2 createFactory() {
        // 53 is the number of n calls below. Change it whenever an entry is added or removed.
        H_2.h(53, "expectedSize");
        w_2 builder = new w_2(8);
        // 106 is twice the 53 entries. Keep it equal to twice the expected size.
        builder.c = new Object[106];
        builder.b = 0;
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
        builder.n(present, "com.ldf.tele7.ui.A");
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
        e6.l keys = builder.f();
        return new gc.c_2(keys);
    }
}
