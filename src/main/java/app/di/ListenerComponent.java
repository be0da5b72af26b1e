/*
 * View-level component that implements view, screen, layout, widget, item and cell injector
 * interfaces across several packages. It keeps only the app module and the ActivityComponent it
 * was created from, so every dependency a view gets comes through those two.
 */
package app.di;

public final class ListenerComponent implements app.map.click.ViewInjector,
        C5.ViewInjector,
        app.orderdetail.ViewInjector,
        app.discover.careers.ViewInjector,
        app.discover.careers.ScreenInjector,
        app.discover.careers.LayoutInjector,
        app.discover.careers.WidgetInjector,
        app.discover.careers.ItemInjector,
        app.discover.careers.CellInjector,
        X6.ViewInjector {
    public final AppModule appComponent;

    public final ActivityComponent activityComponent;

    public ListenerComponent(AppModule appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }
}
