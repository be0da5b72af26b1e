/*
 * The flag object is created once per cache and never replaced, so callers can keep a reference to
 * it.
 */
package storage

/** What the app keeps between screens; [state] tells whether the favourites need reloading. */
class StorageCache {
    val state = FavoritesCacheState()
}

class FavoritesCacheState {
    var updateRequired = false
}
