package app.injection.activities

/** The activity component as the injector of its Badges screen. */
interface BadgesActivityInjector

interface ActivityInjector : BadgesActivityInjector
