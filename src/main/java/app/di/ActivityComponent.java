/*
 * Holds the object graph for one Activity: the application-wide module, the application scope
 * above it, the Activity itself and a reference to itself, all fixed at construction. Its create
 * methods build objects on demand and return a new instance on each call. createViewModelMap fills
 * a map of 70 string keys, each mapped to TRUE, and wraps the result in a ViewModelKeys.
 * createLocationFactory builds a TimelineCache from the module's user repository provider and a
 * fresh AppScheduler from createAppScheduler, so the two share one provider but not one scheduler.
 */
package app.di;

import navigation.AppScheduler;

import S8.MapBuilder;

import android.app.Activity;

import timelinedata.TimelineCache;

import qa.ReadOnlyMap;

public final class ActivityComponent implements u4.ActivityInjector,
        app.injection.activities.ActivityInjector,
        C4.ActivityInjector,
        N4.ActivityInjector,
        O4.ActivityInjector,
        T4.ActivityInjector,
        seltaria.ActivityInjector,
        X4.ActivityInjector,
        a5.ActivityInjector,
        b5.ActivityInjector,
        app.dispatch.ActivityInjector,
        j5.ActivityInjector,
        l5.ActivityInjector,
        l5.ScreenInjector,
        watchers.ActivityInjector,
        watchers.ScreenInjector,
        p5.ActivityInjector,
        q5.ActivityInjector,
        r5.ActivityInjector,
        s5.ActivityInjector,
        s5.ScreenInjector,
        D5.ActivityInjector,
        E5.ActivityInjector,
        P5.ActivityInjector,
        R5.ActivityInjector,
        T5.ActivityInjector,
        W5.ActivityInjector,
        e6.ActivityInjector,
        app.zenmelix.ActivityInjector,
        m6.ActivityInjector,
        q6.ActivityInjector,
        r6.ActivityInjector,
        t6.ActivityInjector,
        u6.ActivityInjector,
        v6.ActivityInjector,
        app.voucher.ui.ActivityInjector,
        A6.ActivityInjector,
        B6.ActivityInjector,
        C6.ActivityInjector,
        E6.ActivityInjector,
        H6.ActivityInjector,
        K6.ActivityInjector,
        L6.ActivityInjector,
        M6.ActivityInjector,
        N6.ActivityInjector,
        O6.ActivityInjector,
        P6.ActivityInjector,
        Q6.ActivityInjector,
        Q6.ScreenInjector,
        T6.ActivityInjector,
        V6.ActivityInjector {
    // Application-wide module; its userRepositoryProvider is what both createAppScheduler and
    // createLocationFactory read from.
    public final AppModule appComponent;

    // Application scope this component sits under; it is stored but not read by the methods shown
    // here.
    public final ApplicationScope parentComponent;

    // Points back to this same instance and is assigned first in the constructor.
    public final ActivityComponent self;

    // The Activity this graph serves, exactly as passed to the constructor.
    public final Activity activity;

    public ActivityComponent(AppModule appComponent, ApplicationScope parentComponent,
                      Activity activityParam) {
        this.self = this;
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
        this.activity = activityParam;
    }

    // Lookup keys of the view models bound for this activity.
    public final cc.ViewModelKeys createViewModelMap() {
        // The 70 is the expected entry count handed to the builder and matches the 70 calls below,
        // so adding or removing a key should change both numbers; a negative size would fail this
        // check before any map is built.
        R7.Preconditions.checkNonNegative(70, "expectedSize");
        MapBuilder builder = new MapBuilder(70);
        // Every key gets this same TRUE value, so the map works as a set: only whether a key is
        // present carries meaning.
        Boolean present = Boolean.TRUE;
        builder.b("r6.h", present);
        builder.b("v4.k", present);
        builder.b("u4.o", present);
        builder.b("m6.h", present);
        builder.b("A5.i", present);
        builder.b("n6.g", present);
        builder.b("C4.h", present);
        builder.b("M4.y", present);
        builder.b("L6.f", present);
        builder.b("q6.B", present);
        builder.b("O4.f", present);
        builder.b("B5.j", present);
        builder.b("A4.i", present);
        builder.b("B4.o", present);
        builder.b("T4.i", present);
        builder.b("v6.u", present);
        builder.b("X5.f", present);
        builder.b("M4.z", present);
        builder.b("U4.i", present);
        builder.b("W4.o", present);
        builder.b("X4.n", present);
        builder.b("C5.m", present);
        builder.b("D5.E", present);
        builder.b("I5.e", present);
        builder.b("b5.l", present);
        builder.b("A6.m", present);
        builder.b("s5.d", present);
        builder.b("V6.f", present);
        builder.b("h5.B", present);
        builder.b("M4.A", present);
        builder.b("O6.d", present);
        builder.b("j5.v", present);
        builder.b("l5.q", present);
        builder.b("s5.J", present);
        builder.b("T6.f", present);
        builder.b("Z6.e", present);
        builder.b("D5.Z", present);
        builder.b("R5.o", present);
        builder.b("M6.i", present);
        builder.b("H5.a", present);
        builder.b("n6.D", present);
        builder.b("Z5.g", present);
        builder.b("B6.i", present);
        builder.b("q5.i", present);
        builder.b("N6.m", present);
        builder.b("O5.n", present);
        builder.b("C6.j", present);
        builder.b("M4.W", present);
        builder.b("a6.j", present);
        builder.b("W5.f", present);
        builder.b("P6.k", present);
        builder.b("J5.n", present);
        builder.b("u6.g", present);
        builder.b("d6.o", present);
        builder.b("e6.g", present);
        builder.b("K6.e", present);
        builder.b("y4.z", present);
        builder.b("b7.k", present);
        builder.b("t6.e", present);
        builder.b("T5.m", present);
        builder.b("E6.h", present);
        builder.b("l5.w", present);
        builder.b("K6.m", present);
        builder.b("j6.n", present);
        builder.b("j6.v", present);
        builder.b("T5.B0", present);
        builder.b("Q6.j", present);
        builder.b("z6.f", present);
        builder.b("H6.p", present);
        builder.b("W6.b", present);
        ReadOnlyMap keys = builder.build();
        return new cc.ViewModelKeys(keys);
    }

    public final AppScheduler createAppScheduler() {
        // Takes one value from userRepositoryProvider per call and caches nothing, so two calls
        // give two separate schedulers.
        return new AppScheduler(appComponent.userRepositoryProvider.get());
    }

    // Returns a TimelineCache whatever the method name says; each call makes a new cache and,
    // through createAppScheduler, a new scheduler as well.
    public final TimelineCache createLocationFactory() {
        // Reads userRepositoryProvider twice: once here and once inside createAppScheduler.
        return new TimelineCache(appComponent.userRepositoryProvider.get(), createAppScheduler());
    }
}
