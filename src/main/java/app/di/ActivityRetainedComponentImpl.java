package app.di;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final ActivityRetainedComponentImpl self;
    public final gc.d_2 provider;
    public final ServiceGraph singletonComponent;

    public ActivityRetainedComponentImpl(ServiceGraph singletonComponent) {
        super();
        this.self = this;
        this.singletonComponent = singletonComponent;
        // The raw provider creates a new object on each get. The value from gc.b_2.a is stored
        // once for this component's lifetime.
        this.provider = gc.b_2.a(new ObjectProvider());
    }
}
