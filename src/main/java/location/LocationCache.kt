/*
 * A ViewModel holding secure storage and a location DAO, with no methods.
 */
package location

import androidx.lifecycle.ViewModel
import dao.LocationDao
import storage.SecureStorage

class LocationCache(
    val securePreferences: SecureStorage,
    val locationDao: LocationDao,
) : ViewModel()
