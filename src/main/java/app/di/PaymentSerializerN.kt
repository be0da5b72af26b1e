package app.di

/** The app-wide component, as the activity and service components reach it. */
interface PaymentSerializerN
