package app.di;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final ActivityRetainedComponentImpl self;
    public final Provider provider;
    public final ServiceGraph singletonComponent;

    public ActivityRetainedComponentImpl(ServiceGraph singletonComponent) {
        super();
        this.self = this;
        this.singletonComponent = singletonComponent;
        // The raw provider creates a new object on each get. The value from DoubleCheck.provider is
        // stored once for this component's lifetime.
        this.provider = DoubleCheck.provider(new ObjectProvider());
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) this.provider.get();
    }

    /**
     * Each activity gets its own activity component, built from this retained component.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                return this;
            }

            @Override
            public ActivityComponent build() {
                return new ViewModelComponentImpl(singletonComponent, self);
            }
        };
    }
}
