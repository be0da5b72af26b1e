/*
 * Gives a group of activity screens one shared constructor and one shared hook that fills in their
 * dependencies, with an integer index fixed at construction deciding which screen an instance is.
 * The constructor stores the index, clears the injected flag and registers one
 * m6.ContextAvailableInjector that carries this instance and a number chosen for that index. The
 * inject override switches on the same index, casts generatedComponent() to that screen's
 * component type and to ActivityComponent, and copies providers from appComponent into the
 * screen's fields. The index and the flag are the only state the two methods share.
 */
package app.injection.activities;

import D5.ManufacturerItemDetailsActivityInjector;

import P5.CharityOrderActivityInjector;

import T5.SurpriseBagOrderActivityInjector;

import app.di.ActivityComponent;
import app.di.AppModule;

import app.dispatch.ItemViewActivityInjector;

import app.zenmelix.StoreViewActivityInjector;

import F7.ShareIntentBuilder;

import j7.SerializerProviderA;

import q6.ContactUsActivityInjector;

import s5.MainActivityInjector;

import u4.BaseActivity;

import com.app.tgtg.activities.badges.BadgesActivity;
import com.app.tgtg.activities.charity.legacy.CharityDocumentsActivity;
import com.app.tgtg.activities.deeplink.DeepLinkActivity;
import com.app.tgtg.activities.donations.DonationActivity;
import com.app.tgtg.activities.seltaria.favorites.SeltaRiaFavoritesListActivity;
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity;
import com.app.tgtg.activities.seltaria.list.FlashSalesListActivity;
import com.app.tgtg.activities.helpdesk.HelpCenterActivity;
import com.app.tgtg.activities.itemview.ItemViewActivity;
import com.app.tgtg.activities.locationpicker.LocationPickerActivity;
import com.app.tgtg.activities.login.LoginActivity;
import com.app.tgtg.activities.login.email.EmailAccessActivity;
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity;
import com.app.tgtg.activities.login.onboarding.OnboardingActivity;
import com.app.tgtg.activities.login.optin.OptInActivity;
import com.app.tgtg.activities.login.terms.TermsAccessActivity;
import com.app.tgtg.activities.main.MainActivity;
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity;
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity;
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity;
import com.app.tgtg.activities.orderview.manufacture.ManufacturerOrderActivity;
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity;
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity;
import com.app.tgtg.activities.storeview.StoreViewActivity;
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity;
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity;
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundActivity;
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity;
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity;
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity;

/**
 * Shared base for activities whose dependencies are injected once; the index picks the concrete activity.
 */
public abstract class BaseInjectedActivity extends BaseActivity {
    /**
     * Every constructor branch starts it as false, and inject sets it to true before doing any
     * work. As a result, each branch of inject writes its fields at most once per instance, and
     * every later call returns straight away.
     */
    public boolean injected;
    /**
     * Final and set once. It picks both the number handed to the listener in the constructor and
     * the branch that inject runs. It must match the concrete subclass, for example 8 for
     * ItemViewActivity or 21 for SurpriseBagOrderActivity, because inject casts this to the class
     * of the chosen branch.
     */
    public final int index;

    /**
     * Every branch takes the same two steps, clearing the flag and registering one listener, and
     * then returns, so each instance gets exactly one listener. Index 0 has no case of its own and
     * falls to the default, as does any value below 0 or above 29.
     */
    public BaseInjectedActivity(int i) {
        // The index is stored before the switch so that inject can read it later. The switch below
        // only chooses the listener's number and never changes the index.
        this.index = i;
        // Each activity registers its injection hook when its context becomes available
        switch (i) {
            // The number handed to the injector up to index 23 is not the index and does not follow it one to one. Index 1
            // passes 3, index 10 passes 13 and index 11 passes 15, and the values 5, 14, 21 and 28
            // are never passed. Keep each pair exactly as written rather than computing one number
            // from the other.
            case 1:
                this.injected = false;
                // Index 27 also passes 3. The values 4 and 2 are likewise each passed by two
                // different branches (indexes 2 and 28, and index 26 and the default), so the
                // number alone does not identify the index.
                addOnContextAvailableListener(new m6.ContextAvailableInjector(this, 3));
                return;
            case 2:
                this.injected = false;
                addOnContextAvailableListener(new m6.ContextAvailableInjector(this, 4));
                return;
            case 3:
                this.injected = false;
                // For indexes 1 to 23, each written number equals the index plus an offset that
                // rises in steps. The offset is 2 for indexes 1 and 2, 3 for indexes 3 to 10, 4
                // for 11 to 16, 5 for 17 to 22 and 6 for index 23. Here, index 3 plus 3 gives 6.
                addOnContextAvailableListener(new m6.ContextAvailableInjector(this, 6));
                return;
            case 4:
                this.injected = false;
                addOnContextAvailableListener(new m6.ContextAvailableInjector(this, 7));
                return;
            case 5:
                this.injected = false;
                addOnContextAvailableListener(new m6.ContextAvailableInjector(this, 8));
                return;
            case 6:
                this.injected = false;
                addOnContextAvailableListener(new m6.ContextAvailableInjector(this, 9));
                return;
            case 7:
                this.injected = false;
                addOnContextAvailableListener(new m6.ContextAvailableInjector(this, 10));
                return;
            case 8:
                this.injected = false;
                addOnContextAvailableListener(new m6.ContextAvailableInjector(this, 11));
                return;
            case 9:
                this.injected = false;
                addOnContextAvailableListener(new m6.ContextAvailableInjector(this, 12));
                return;
            case 10:
                this.injected = false;
                // Index 10 is the last case with offset 3, since 10 plus 3 is 13. The next case
                // moves to offset 4, which is why 14 does not appear between 13 and 15.
                addOnContextAvailableListener(new m6.ContextAvailableInjector(this, 13));
                return;
            case 11:
                this.injected = false;
                // Index 11 is the first case with offset 4: 11 plus 4 gives 15. That offset holds
                // through index 16, which passes 20.
                addOnContextAvailableListener(new m6.ContextAvailableInjector(this, 15));
                return;
            case 12:
                this.injected = false;
                addOnContextAvailableListener(new m6.ContextAvailableInjector(this, 16));
                return;
            case 13:
                this.injected = false;
                addOnContextAvailableListener(new m6.ContextAvailableInjector(this, 17));
                return;
            case 14:
                this.injected = false;
                addOnContextAvailableListener(new m6.ContextAvailableInjector(this, 18));
                return;
            case 15:
                this.injected = false;
                addOnContextAvailableListener(new m6.ContextAvailableInjector(this, 19));
                return;
            case 16:
                this.injected = false;
                addOnContextAvailableListener(new m6.ContextAvailableInjector(this, 20));
                return;
            case 17:
                this.injected = false;
                // Index 17 is the first case with offset 5: 17 plus 5 gives 22. This step is why
                // 21 never appears among the numbers for indexes 1 to 23.
                addOnContextAvailableListener(new m6.ContextAvailableInjector(this, 22));
                return;
            case 18:
                this.injected = false;
                addOnContextAvailableListener(new m6.ContextAvailableInjector(this, 23));
                return;
            case 19:
                this.injected = false;
                addOnContextAvailableListener(new m6.ContextAvailableInjector(this, 24));
                return;
            case 20:
                this.injected = false;
                addOnContextAvailableListener(new m6.ContextAvailableInjector(this, 25));
                return;
            case 21:
                this.injected = false;
                addOnContextAvailableListener(new m6.ContextAvailableInjector(this, 26));
                return;
            case 22:
                this.injected = false;
                addOnContextAvailableListener(new m6.ContextAvailableInjector(this, 27));
                return;
            case 23:
                this.injected = false;
                // Index 23 is the only case with offset 6, giving 29. It is also the last index
                // whose number is larger than the index.
                addOnContextAvailableListener(new m6.ContextAvailableInjector(this, 29));
                return;
            case 24:
                this.injected = false;
                // From index 24 on, the number handed to the injector restarts at 0.
                // Its second argument is the
                // index minus 24, so indexes 24 to 29 pass 0 to 5; for example, index 27 passes 3.
                // Registering in the constructor puts the listener in place before the activity's
                // context becomes available.
                addOnContextAvailableListener(new m6.ContextAvailableInjector(this, 0));
                return;
            case 25:
                this.injected = false;
                addOnContextAvailableListener(new m6.ContextAvailableInjector(this, 1));
                return;
            case 26:
                this.injected = false;
                addOnContextAvailableListener(new m6.ContextAvailableInjector(this, 2));
                return;
            case 27:
                this.injected = false;
                addOnContextAvailableListener(new m6.ContextAvailableInjector(this, 3));
                return;
            case 28:
                this.injected = false;
                // Index 28 passes 4, the same number that index 2 passes.
                addOnContextAvailableListener(new m6.ContextAvailableInjector(this, 4));
                return;
            case 29:
                this.injected = false;
                // Index 29 passes 5. This is the only branch that hands the value 5 to the
                // injector.
                addOnContextAvailableListener(new m6.ContextAvailableInjector(this, 5));
                return;
            default:
                this.injected = false;
                // Reached by index 0 and by any value outside 1 to 29. It passes 2, the same
                // number as index 26, so an index 0 instance and an index 26 instance register
                // listeners with equal numbers.
                addOnContextAvailableListener(new m6.ContextAvailableInjector(this, 2));
                return;
        }
    }

    /**
     * Final, so subclasses keep this dispatch as it is. Each branch has the same shape: it returns
     * if the flag is set, then sets the flag, casts generatedComponent() to the screen's component
     * type and to ActivityComponent, casts this to the screen class, and writes fields taken from
     * appComponent. Every branch writes serializerProvider from serializerProviderLazy.get(). Only
     * a few branches write anything more.
     */
    @Override // u4.BaseActivity
    public final void inject() {
        int i = this.index;
        // Indexes 0 to 28 each map to one screen class, from BadgesActivity at 0 to
        // AccountDetailsActivity at 28. Index 29 and every other value fall to the default and are
        // treated as EditDataActivity. Besides serializerProvider, configReader is written only
        // for indexes 6, 8 and 24, and locationFactory only for 8, 19, 20 and 21.
        // shareIntentBuilder is written only for 8, 17 and 21, experimentConfig only for 19 and
        // 21, and configStore only for 16.
        switch (i) {
            // Index 0 has a branch here even though the constructor has no case 0. That instance's
            // listener was registered through the constructor's default, with number 2.
            case 0:
                // When the flag is already true, the branch returns without touching the
                // component. A repeated call therefore does nothing and cannot overwrite fields
                // written earlier.
                if (!this.injected) {
                    // The flag is set before generatedComponent() is called and before either
                    // cast. If a cast below throws, the flag stays true and later calls do not try
                    // again.
                    this.injected = true;
                    // The result of generatedComponent() is cast twice: first to the screen's own
                    // component type, then to ActivityComponent. The object must satisfy both
                    // casts or injection throws. This screen reads it as BadgesActivityInjector.
                    BadgesActivityInjector component = (BadgesActivityInjector) generatedComponent();
                    // This cast succeeds only when the instance really is a BadgesActivity, which
                    // is what ties index 0 to that class. A mismatched index throws
                    // ClassCastException here.
                    BadgesActivity badgesActivity = (BadgesActivity) this;
                    AppModule appModule = ((ActivityComponent) component).appComponent;
                    // get() is called on serializerProviderLazy and the result is cast to
                    // SerializerProviderA. Every branch below starts with this same lookup.
                    badgesActivity.serializerProvider = (SerializerProviderA) appModule.serializerProviderLazy.get();
                    return;
                }
                return;
            case 1:
                if (!this.injected) {
                    this.injected = true;
                    C4.CharityDocumentsActivityInjector component = (C4.CharityDocumentsActivityInjector) generatedComponent();
                    CharityDocumentsActivity charityDocumentsActivity = (CharityDocumentsActivity) this;
                    SerializerProviderA serializerProvider = (SerializerProviderA) ((ActivityComponent) component).appComponent.serializerProviderLazy.get();
                    charityDocumentsActivity.serializerProvider = serializerProvider;
                    return;
                }
                return;
            case 2:
                if (!this.injected) {
                    this.injected = true;
                    N4.DeepLinkActivityInjector component = (N4.DeepLinkActivityInjector) generatedComponent();
                    DeepLinkActivity deepLinkActivity = (DeepLinkActivity) this;
                    SerializerProviderA serializerProvider = (SerializerProviderA) ((ActivityComponent) component).appComponent.serializerProviderLazy.get();
                    deepLinkActivity.serializerProvider = serializerProvider;
                    return;
                }
                return;
            case 3:
                if (!this.injected) {
                    this.injected = true;
                    T4.DonationActivityInjector component = (T4.DonationActivityInjector) generatedComponent();
                    DonationActivity donationActivity = (DonationActivity) this;
                    SerializerProviderA serializerProvider = (SerializerProviderA) ((ActivityComponent) component).appComponent.serializerProviderLazy.get();
                    donationActivity.serializerProvider = serializerProvider;
                    return;
                }
                return;
            case 4:
                if (!this.injected) {
                    this.injected = true;
                    seltaria.SeltaRiaFavoritesListActivityInjector component = (seltaria.SeltaRiaFavoritesListActivityInjector) generatedComponent();
                    SeltaRiaFavoritesListActivity seltaRiaFavoritesListActivity = (SeltaRiaFavoritesListActivity) this;
                    SerializerProviderA serializerProvider = (SerializerProviderA) ((ActivityComponent) component).appComponent.serializerProviderLazy.get();
                    seltaRiaFavoritesListActivity.serializerProvider = serializerProvider;
                    return;
                }
                return;
            case 5:
                if (!this.injected) {
                    this.injected = true;
                    X4.SeltaRiaItemActivityInjector component = (X4.SeltaRiaItemActivityInjector) generatedComponent();
                    SeltaRiaItemActivity seltaRiaItemActivity = (SeltaRiaItemActivity) this;
                    SerializerProviderA serializerProvider = (SerializerProviderA) ((ActivityComponent) component).appComponent.serializerProviderLazy.get();
                    seltaRiaItemActivity.serializerProvider = serializerProvider;
                    return;
                }
                return;
            case 6:
                if (!this.injected) {
                    this.injected = true;
                    a5.SeltaRiaListActivityInjector component = (a5.SeltaRiaListActivityInjector) generatedComponent();
                    FlashSalesListActivity seltaRiaListActivity = (FlashSalesListActivity) this;
                    // Unlike the short branches, this branch keeps the ActivityComponent and its
                    // appComponent in local variables, because it reads more than one provider
                    // from them.
                    ActivityComponent activityComponent = (ActivityComponent) component;
                    AppModule appModule = activityComponent.appComponent;
                    seltaRiaListActivity.serializerProvider = (SerializerProviderA) appModule.serializerProviderLazy.get();
                    // configReader comes from configReaderProvider.get() and is written after
                    // serializerProvider. The branches for indexes 8 and 24 read the same
                    // provider.
                    seltaRiaListActivity.configReader = appModule.configReaderProvider.get();
                    appModule.eventTrackingManagerProvider.get();
                    return;
                }
                return;
            case 7:
                if (!this.injected) {
                    this.injected = true;
                    b5.HelpCenterActivityInjector component = (b5.HelpCenterActivityInjector) generatedComponent();
                    HelpCenterActivity helpCenterActivity = (HelpCenterActivity) this;
                    SerializerProviderA serializerProvider = (SerializerProviderA) ((ActivityComponent) component).appComponent.serializerProviderLazy.get();
                    helpCenterActivity.serializerProvider = serializerProvider;
                    return;
                }
                return;
            case 8:
                if (!this.injected) {
                    this.injected = true;
                    ItemViewActivityInjector component = (ItemViewActivityInjector) generatedComponent();
                    ItemViewActivity itemViewActivity = (ItemViewActivity) this;
                    // Kept as a local variable because this branch needs more than appComponent:
                    // it also uses the component's activity field and its createLocationFactory().
                    ActivityComponent activityComponent = (ActivityComponent) component;
                    AppModule appModule = activityComponent.appComponent;
                    itemViewActivity.serializerProvider = (SerializerProviderA) appModule.serializerProviderLazy.get();
                    itemViewActivity.configReader = appModule.configReaderProvider.get();
                    // A new ShareIntentBuilder is built during the first injection, from
                    // activityComponent.activity, the activity reference held by the component,
                    // rather than taken from appComponent.
                    itemViewActivity.shareIntentBuilder = new ShareIntentBuilder(activityComponent.activity);
                    appModule.eventTrackingManagerProvider.get();
                    // locationFactory comes from the activity-level component, while the other
                    // fields of this branch come from appComponent. The branches for indexes 19,
                    // 20 and 21 make the same call.
                    itemViewActivity.locationFactory = activityComponent.createLocationFactory();
                    return;
                }
                return;
            case 9:
                if (!this.injected) {
                    this.injected = true;
                    j5.LocationPickerActivityInjector component = (j5.LocationPickerActivityInjector) generatedComponent();
                    LocationPickerActivity locationPickerActivity = (LocationPickerActivity) this;
                    SerializerProviderA serializerProvider = (SerializerProviderA) ((ActivityComponent) component).appComponent.serializerProviderLazy.get();
                    locationPickerActivity.serializerProvider = serializerProvider;
                    return;
                }
                return;
            case 10:
                if (!this.injected) {
                    this.injected = true;
                    l5.LoginActivityInjector component = (l5.LoginActivityInjector) generatedComponent();
                    LoginActivity loginActivity = (LoginActivity) this;
                    SerializerProviderA serializerProvider = (SerializerProviderA) ((ActivityComponent) component).appComponent.serializerProviderLazy.get();
                    loginActivity.serializerProvider = serializerProvider;
                    return;
                }
                return;
            case 11:
                if (!this.injected) {
                    this.injected = true;
                    // Indexes 11 and 12 both take their component types from the watchers package,
                    // but each casts to its own interface. The component object must be castable
                    // to the interface for its own index.
                    watchers.EmailAccessActivityInjector component = (watchers.EmailAccessActivityInjector) generatedComponent();
                    EmailAccessActivity emailAccessActivity = (EmailAccessActivity) this;
                    SerializerProviderA serializerProvider = (SerializerProviderA) ((ActivityComponent) component).appComponent.serializerProviderLazy.get();
                    emailAccessActivity.serializerProvider = serializerProvider;
                    return;
                }
                return;
            case 12:
                if (!this.injected) {
                    this.injected = true;
                    // Same shape as index 11: one cast to the screen's interface, one to
                    // ActivityComponent, and only serializerProvider is written.
                    watchers.EmailCodeAccessActivityInjector component = (watchers.EmailCodeAccessActivityInjector) generatedComponent();
                    EmailCodeAccessActivity emailCodeAccessActivity = (EmailCodeAccessActivity) this;
                    SerializerProviderA serializerProvider = (SerializerProviderA) ((ActivityComponent) component).appComponent.serializerProviderLazy.get();
                    emailCodeAccessActivity.serializerProvider = serializerProvider;
                    return;
                }
                return;
            case 13:
                if (!this.injected) {
                    this.injected = true;
                    p5.OnboardingActivityInjector component = (p5.OnboardingActivityInjector) generatedComponent();
                    OnboardingActivity onboardingActivity = (OnboardingActivity) this;
                    SerializerProviderA serializerProvider = (SerializerProviderA) ((ActivityComponent) component).appComponent.serializerProviderLazy.get();
                    onboardingActivity.serializerProvider = serializerProvider;
                    return;
                }
                return;
            case 14:
                if (!this.injected) {
                    this.injected = true;
                    q5.OptInActivityInjector component = (q5.OptInActivityInjector) generatedComponent();
                    OptInActivity optInActivity = (OptInActivity) this;
                    SerializerProviderA serializerProvider = (SerializerProviderA) ((ActivityComponent) component).appComponent.serializerProviderLazy.get();
                    optInActivity.serializerProvider = serializerProvider;
                    return;
                }
                return;
            case 15:
                if (!this.injected) {
                    this.injected = true;
                    r5.TermsAccessActivityInjector component = (r5.TermsAccessActivityInjector) generatedComponent();
                    TermsAccessActivity termsAccessActivity = (TermsAccessActivity) this;
                    SerializerProviderA serializerProvider = (SerializerProviderA) ((ActivityComponent) component).appComponent.serializerProviderLazy.get();
                    termsAccessActivity.serializerProvider = serializerProvider;
                    return;
                }
                return;
            case 16:
                if (!this.injected) {
                    this.injected = true;
                    // MainActivity takes two values from appComponent and nothing else from the
                    // activity-level component.
                    MainActivityInjector component = (MainActivityInjector) generatedComponent();
                    MainActivity mainActivity = (MainActivity) this;
                    ActivityComponent activityComponent = (ActivityComponent) component;
                    AppModule appModule = activityComponent.appComponent;
                    mainActivity.serializerProvider = (SerializerProviderA) appModule.serializerProviderLazy.get();
                    // configStore is read from configStoreLazy and cast to J7.ConfigStore. No
                    // other branch writes this field.
                    mainActivity.configStore = (J7.ConfigStore) appModule.configStoreLazy.get();
                    return;
                }
                return;
            case 17:
                if (!this.injected) {
                    this.injected = true;
                    ManufacturerItemDetailsActivityInjector component = (ManufacturerItemDetailsActivityInjector) generatedComponent();
                    ManufacturerItemDetailsActivity manufacturerItemDetailsActivity = (ManufacturerItemDetailsActivity) this;
                    ActivityComponent activityComponent = (ActivityComponent) component;
                    manufacturerItemDetailsActivity.serializerProvider = (SerializerProviderA) activityComponent.appComponent.serializerProviderLazy.get();
                    // This branch gets a ShareIntentBuilder built the same way as for index 8, but
                    // no locationFactory and no configReader.
                    manufacturerItemDetailsActivity.shareIntentBuilder = new ShareIntentBuilder(activityComponent.activity);
                    return;
                }
                return;
            case 18:
                if (!this.injected) {
                    this.injected = true;
                    E5.ManufacturerAboutActivityInjector component = (E5.ManufacturerAboutActivityInjector) generatedComponent();
                    ManufacturerAboutActivity manufacturerAboutActivity = (ManufacturerAboutActivity) this;
                    AppModule appModule = ((ActivityComponent) component).appComponent;
                    manufacturerAboutActivity.serializerProvider = (SerializerProviderA) appModule.serializerProviderLazy.get();
                    appModule.eventTrackingManagerProvider.get();
                    return;
                }
                return;
            case 19:
                if (!this.injected) {
                    this.injected = true;
                    // CharityOrderActivity and SurpriseBagOrderActivity (index 21) read the same
                    // three values in the same order: serializer provider, location factory,
                    // experiment config.
                    CharityOrderActivityInjector component = (CharityOrderActivityInjector) generatedComponent();
                    CharityOrderActivity charityOrderActivity = (CharityOrderActivity) this;
                    ActivityComponent activityComponent = (ActivityComponent) component;
                    AppModule appModule = activityComponent.appComponent;
                    charityOrderActivity.serializerProvider = (SerializerProviderA) appModule.serializerProviderLazy.get();
                    charityOrderActivity.locationFactory = activityComponent.createLocationFactory();
                    // experimentConfig comes from experimentConfigProvider on appComponent. Only
                    // this branch and the branch for index 21 write it.
                    charityOrderActivity.experimentConfig = appModule.experimentConfigProvider.get();
                    return;
                }
                return;
            case 20:
                if (!this.injected) {
                    this.injected = true;
                    R5.ManufacturerOrderActivityInjector component = (R5.ManufacturerOrderActivityInjector) generatedComponent();
                    ManufacturerOrderActivity manufacturerOrderActivity = (ManufacturerOrderActivity) this;
                    ActivityComponent activityComponent = (ActivityComponent) component;
                    manufacturerOrderActivity.serializerProvider = (SerializerProviderA) activityComponent.appComponent.serializerProviderLazy.get();
                    // ManufacturerOrderActivity receives a locationFactory but, unlike indexes 19
                    // and 21, no experimentConfig.
                    manufacturerOrderActivity.locationFactory = activityComponent.createLocationFactory();
                    return;
                }
                return;
            case 21:
                if (!this.injected) {
                    this.injected = true;
                    // The component is read here through SurpriseBagOrderActivityInjector. It must also be an
                    // ActivityComponent for the cast on the next lines to succeed.
                    SurpriseBagOrderActivityInjector component = (SurpriseBagOrderActivityInjector) generatedComponent();
                    SurpriseBagOrderActivity surpriseBagOrderActivity = (SurpriseBagOrderActivity) this;
                    ActivityComponent activityComponent = (ActivityComponent) component;
                    AppModule appModule = activityComponent.appComponent;
                    surpriseBagOrderActivity.serializerProvider = (SerializerProviderA) appModule.serializerProviderLazy.get();
                    surpriseBagOrderActivity.locationFactory = activityComponent.createLocationFactory();
                    surpriseBagOrderActivity.experimentConfig = appModule.experimentConfigProvider.get();
                    // This branch writes four fields, the same count as the branch for index 8.
                    // The ShareIntentBuilder is written last, after the location factory and the
                    // experiment config.
                    surpriseBagOrderActivity.shareIntentBuilder = new ShareIntentBuilder(activityComponent.activity);
                    return;
                }
                return;
            case 22:
                if (!this.injected) {
                    this.injected = true;
                    W5.PostPurchaseActivityInjector component = (W5.PostPurchaseActivityInjector) generatedComponent();
                    PostPurchaseActivity postPurchaseActivity = (PostPurchaseActivity) this;
                    // Only appComponent is kept in a local variable, and the branch writes just
                    // serializerProvider.
                    AppModule appModule = ((ActivityComponent) component).appComponent;
                    postPurchaseActivity.serializerProvider = (SerializerProviderA) appModule.serializerProviderLazy.get();
                    return;
                }
                return;
            case 23:
                if (!this.injected) {
                    this.injected = true;
                    // The component is read through StoreViewActivityInjector, and the same double-cast
                    // rule applies: it must also be an ActivityComponent.
                    StoreViewActivityInjector component = (StoreViewActivityInjector) generatedComponent();
                    StoreViewActivity storeViewActivity = (StoreViewActivity) this;
                    AppModule appModule = ((ActivityComponent) component).appComponent;
                    storeViewActivity.serializerProvider = (SerializerProviderA) appModule.serializerProviderLazy.get();
                    return;
                }
                return;
            case 24:
                if (!this.injected) {
                    this.injected = true;
                    m6.BrowseBucketActivityInjector component = (m6.BrowseBucketActivityInjector) generatedComponent();
                    BrowseBucketActivity browseBucketActivity = (BrowseBucketActivity) this;
                    AppModule appModule = ((ActivityComponent) component).appComponent;
                    browseBucketActivity.serializerProvider = (SerializerProviderA) appModule.serializerProviderLazy.get();
                    // Index 24 is where the constructor's numbers restart at 0, but here it is
                    // handled like any other case. It writes serializerProvider, then
                    // configReader.
                    browseBucketActivity.configReader = appModule.configReaderProvider.get();
                    return;
                }
                return;
            case 25:
                if (!this.injected) {
                    this.injected = true;
                    // The component is read through ContactUsActivityInjector. It must also be an
                    // ActivityComponent.
                    ContactUsActivityInjector component = (ContactUsActivityInjector) generatedComponent();
                    ContactUsActivity contactUsActivity = (ContactUsActivity) this;
                    SerializerProviderA serializerProvider = (SerializerProviderA) ((ActivityComponent) component).appComponent.serializerProviderLazy.get();
                    contactUsActivity.serializerProvider = serializerProvider;
                    return;
                }
                return;
            case 26:
                if (!this.injected) {
                    this.injected = true;
                    // AutoRefundActivity at index 26 shares its constructor number 2 with index 0
                    // and with out-of-range indexes. Here, though, it has its own branch.
                    r6.AutoRefundActivityInjector component = (r6.AutoRefundActivityInjector) generatedComponent();
                    AutoRefundActivity autoRefundActivity = (AutoRefundActivity) this;
                    SerializerProviderA serializerProvider = (SerializerProviderA) ((ActivityComponent) component).appComponent.serializerProviderLazy.get();
                    autoRefundActivity.serializerProvider = serializerProvider;
                    return;
                }
                return;
            case 27:
                if (!this.injected) {
                    this.injected = true;
                    t6.SettingsActivityInjector component = (t6.SettingsActivityInjector) generatedComponent();
                    SettingsActivity settingsActivity = (SettingsActivity) this;
                    SerializerProviderA serializerProvider = (SerializerProviderA) ((ActivityComponent) component).appComponent.serializerProviderLazy.get();
                    settingsActivity.serializerProvider = serializerProvider;
                    return;
                }
                return;
            case 28:
                if (!this.injected) {
                    this.injected = true;
                    // The constructor gave index 28 the number 4, yet here it maps to
                    // AccountDetailsActivity. The two switches each use the index on their own
                    // terms, so changing one does not require changing the other.
                    u6.AccountDetailsActivityInjector component = (u6.AccountDetailsActivityInjector) generatedComponent();
                    AccountDetailsActivity accountDetailsActivity = (AccountDetailsActivity) this;
                    SerializerProviderA serializerProvider = (SerializerProviderA) ((ActivityComponent) component).appComponent.serializerProviderLazy.get();
                    accountDetailsActivity.serializerProvider = serializerProvider;
                    return;
                }
                return;
            // Reached by index 29 and by any value outside 0 to 28, all of which are treated as
            // EditDataActivity. For example, an index of 30 lands in both defaults: the
            // constructor passes 2, and this branch runs.
            default:
                if (!this.injected) {
                    this.injected = true;
                    v6.EditDataActivityInjector component = (v6.EditDataActivityInjector) generatedComponent();
                    // If an instance reaching this branch is not an EditDataActivity, this cast
                    // throws ClassCastException, and the flag is already true when it does.
                    EditDataActivity editDataActivity = (EditDataActivity) this;
                    SerializerProviderA serializerProvider = (SerializerProviderA) ((ActivityComponent) component).appComponent.serializerProviderLazy.get();
                    // As in every short branch, only serializerProvider is written, so this method
                    // fills no other field of an EditDataActivity.
                    editDataActivity.serializerProvider = serializerProvider;
                    return;
                }
                return;
        }
    }
}
