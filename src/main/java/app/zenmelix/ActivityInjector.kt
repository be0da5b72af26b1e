package app.zenmelix

/** The activity component as the injector of its SerializerProviderR screen. */
interface SerializerProviderR

interface ActivityInjector : SerializerProviderR
