/*
 * Sets up a component on top of the app-wide AppModule. It fills seventy slot fields with
 * PaymentSerializerK objects, each given the module, this component and its own index from 0 to
 * 69. The companion builds a ScreenContext from the module's analytics sender, a local repository
 * taken from the module's database and the module's secure storage.
 */
package app.di

import app.checkout.payment.ScreenContext
import androidx.lifecycle.SavedStateHandle
import builders.ViewModelScope
import generated.ComponentMarker
import dao.LocalRepository
import storage.SecureStorage

/**
 * applicationScope is a plain constructor parameter, not a property, so the instance does not keep
 * it after construction; appModule and owner stay readable as properties.
 */
class ScreenComponent(
    val appModule: AppModule,
    applicationScope: ApplicationScope,
    val owner: SavedStateHandle
) : ViewModelScope, ComponentMarker {

    /**
     * Each slot receives this while the constructor is still running, so a slot resolved during
     * construction would find later slots still null. Slot name and index match from 0 through 69,
     * and the index is the only argument that differs.
     */
    val slot0 = PaymentSerializerK(appModule, this, 0)
    val slot1 = PaymentSerializerK(appModule, this, 1)
    val slot2 = PaymentSerializerK(appModule, this, 2)
    val slot3 = PaymentSerializerK(appModule, this, 3)
    val slot4 = PaymentSerializerK(appModule, this, 4)
    val slot5 = PaymentSerializerK(appModule, this, 5)
    val slot6 = PaymentSerializerK(appModule, this, 6)
    val slot7 = PaymentSerializerK(appModule, this, 7)
    val slot8 = PaymentSerializerK(appModule, this, 8)
    val slot9 = PaymentSerializerK(appModule, this, 9)
    val slot10 = PaymentSerializerK(appModule, this, 10)
    val slot11 = PaymentSerializerK(appModule, this, 11)
    val slot12 = PaymentSerializerK(appModule, this, 12)
    val slot13 = PaymentSerializerK(appModule, this, 13)
    val slot14 = PaymentSerializerK(appModule, this, 14)
    val slot15 = PaymentSerializerK(appModule, this, 15)
    val slot16 = PaymentSerializerK(appModule, this, 16)
    val slot17 = PaymentSerializerK(appModule, this, 17)
    val slot18 = PaymentSerializerK(appModule, this, 18)
    val slot19 = PaymentSerializerK(appModule, this, 19)
    val slot20 = PaymentSerializerK(appModule, this, 20)
    val slot21 = PaymentSerializerK(appModule, this, 21)
    val slot22 = PaymentSerializerK(appModule, this, 22)
    val slot23 = PaymentSerializerK(appModule, this, 23)
    val slot24 = PaymentSerializerK(appModule, this, 24)
    val slot25 = PaymentSerializerK(appModule, this, 25)
    val slot26 = PaymentSerializerK(appModule, this, 26)
    val slot27 = PaymentSerializerK(appModule, this, 27)
    val slot28 = PaymentSerializerK(appModule, this, 28)
    val slot29 = PaymentSerializerK(appModule, this, 29)
    val slot30 = PaymentSerializerK(appModule, this, 30)
    val slot31 = PaymentSerializerK(appModule, this, 31)
    val slot32 = PaymentSerializerK(appModule, this, 32)
    val slot33 = PaymentSerializerK(appModule, this, 33)
    val slot34 = PaymentSerializerK(appModule, this, 34)
    val slot35 = PaymentSerializerK(appModule, this, 35)
    val slot36 = PaymentSerializerK(appModule, this, 36)
    val slot37 = PaymentSerializerK(appModule, this, 37)
    val slot38 = PaymentSerializerK(appModule, this, 38)
    val slot39 = PaymentSerializerK(appModule, this, 39)
    val slot40 = PaymentSerializerK(appModule, this, 40)
    val slot41 = PaymentSerializerK(appModule, this, 41)
    val slot42 = PaymentSerializerK(appModule, this, 42)
    val slot43 = PaymentSerializerK(appModule, this, 43)
    val slot44 = PaymentSerializerK(appModule, this, 44)
    val slot45 = PaymentSerializerK(appModule, this, 45)
    val slot46 = PaymentSerializerK(appModule, this, 46)
    val slot47 = PaymentSerializerK(appModule, this, 47)
    val slot48 = PaymentSerializerK(appModule, this, 48)
    val slot49 = PaymentSerializerK(appModule, this, 49)
    val slot50 = PaymentSerializerK(appModule, this, 50)
    val slot51 = PaymentSerializerK(appModule, this, 51)
    val slot52 = PaymentSerializerK(appModule, this, 52)
    val slot53 = PaymentSerializerK(appModule, this, 53)
    val slot54 = PaymentSerializerK(appModule, this, 54)
    val slot55 = PaymentSerializerK(appModule, this, 55)
    val slot56 = PaymentSerializerK(appModule, this, 56)
    val slot57 = PaymentSerializerK(appModule, this, 57)
    val slot58 = PaymentSerializerK(appModule, this, 58)
    val slot59 = PaymentSerializerK(appModule, this, 59)
    val slot60 = PaymentSerializerK(appModule, this, 60)
    val slot61 = PaymentSerializerK(appModule, this, 61)
    val slot62 = PaymentSerializerK(appModule, this, 62)
    val slot63 = PaymentSerializerK(appModule, this, 63)
    val slot64 = PaymentSerializerK(appModule, this, 64)
    val slot65 = PaymentSerializerK(appModule, this, 65)
    val slot66 = PaymentSerializerK(appModule, this, 66)
    val slot67 = PaymentSerializerK(appModule, this, 67)
    val slot68 = PaymentSerializerK(appModule, this, 68)
    val slot69 = PaymentSerializerK(appModule, this, 69)

    companion object {
        @JvmStatic
        fun provideScreenContext(screenComponent: ScreenComponent): ScreenContext {
            val module = screenComponent.appModule
            // provideAnalyticsSender already calls database.get() once, and the next line calls it
            // again, so building one ScreenContext makes two get() calls on that field.
            val analyticsSender = app.di.AppModule.provideAnalyticsSender(module)
            val database = module.database.get()
            val localRepository: LocalRepository = database.localRepository()
            // The repository is checked before any use; the result of requireProvided is dropped,
            // and localRepository itself is passed on.
            provision.ProvisionChecks.requireProvided(localRepository)
            // The field is already typed Provider<SecureStorage>; the cast to the non-null type
            // throws if get() returns null, and otherwise leaves the value unchanged.
            val secureStorage = module.securePreferencesProvider.get() as SecureStorage
            // Arguments follow ScreenContext's order: sender, repository, then secure storage. A
            // new ScreenContext is made on every call.
            return ScreenContext(analyticsSender, localRepository, secureStorage)
        }
    }
}
