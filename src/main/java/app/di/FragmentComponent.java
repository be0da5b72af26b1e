/*
 * Fragment-level component that implements the fragment and screen injector interfaces of many
 * packages while holding only two references: the application-wide module and the
 * ActivityComponent of the fragment's host activity. Everything a fragment needs is reached
 * through one of these two.
 */
package app.di;

public final class FragmentComponent implements J4.FragmentInjector,
        J4.ScreenInjector,
        U4.FragmentInjector,
        d5.FragmentInjector,
        e5.FragmentInjector,
        f5.FragmentInjector,
        j5.FragmentInjector,
        m5.FragmentInjector,
        p5.FragmentInjector,
        r5.FragmentInjector,
        v5.FragmentInjector,
        x5.FragmentInjector,
        app.map.click.FragmentInjector,
        app.discover.FragmentInjector,
        app.discover.ScreenInjector,
        C5.FragmentInjector,
        D5.FragmentInjector,
        G5.FragmentInjector,
        I5.FragmentInjector,
        J5.FragmentInjector,
        X5.FragmentInjector,
        Y5.FragmentInjector,
        Z5.FragmentInjector,
        a6.FragmentInjector,
        b6.FragmentInjector,
        c6.FragmentInjector,
        d6.FragmentInjector,
        i6.FragmentInjector,
        app.zenmelix.FragmentInjector,
        y6.FragmentInjector,
        K6.FragmentInjector,
        X6.FragmentInjector,
        X6.ScreenInjector,
        b7.FragmentInjector,
        d7.FragmentInjector {
    public final AppModule appComponent;

    /**
     * Link to the enclosing activity graph, and through it to the Activity and its create methods.
     */
    public final ActivityComponent activityComponent;

    /**
     * parentComponent is accepted but not stored; application-scope objects must be reached
     * through appComponent or activityComponent instead.
     */
    public FragmentComponent(AppModule appComponent, ApplicationScope parentComponent,
                      ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }
}
