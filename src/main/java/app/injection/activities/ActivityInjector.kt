package app.injection.activities

/** The activity component as the injector of its DisplayType screen. */
interface DisplayType

interface ActivityInjector : DisplayType
