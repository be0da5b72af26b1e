package app.di;

public final class ApplicationScope implements Vb.a_2,
        Zb.a_2,
        Zb.e_2,
        bc.a_2 {
    public final AppModule appComponent;

    public final ApplicationScope self;

    public final cc.c_2 bindingProvider;

    public ApplicationScope(AppModule appComponent) {
        this.self = this;
        this.appComponent = appComponent;
        // The wrapper is built once per ApplicationScope, in its constructor.
        this.bindingProvider = cc.a_2.a(new DefaultBindingProvider());
    }
}
