/*
 * Marker interfaces through which the activity component injects the favourites list screen.
 */
package seltaria

/** The activity component as the injector of its SeltaRiaFavoritesList screen. */
interface SeltaRiaFavoritesListActivityInjector

interface ActivityInjector : SeltaRiaFavoritesListActivityInjector
