package app.di

/** ScreenComponent's name for its view-model slots. */
typealias PaymentSerializerK = ScreenViewModelProvider<Any>
