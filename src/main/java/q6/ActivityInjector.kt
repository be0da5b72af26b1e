package q6

/** The activity component as the injector of its SerializerProviderO screen. */
interface SerializerProviderO

interface ActivityInjector : SerializerProviderO
