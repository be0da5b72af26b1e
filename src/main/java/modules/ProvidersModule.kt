package modules

/** A module instance of the app graph; its providers are inlined into AppModule. */
class ProvidersModule
