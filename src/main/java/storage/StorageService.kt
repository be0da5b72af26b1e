/*
 * Forwards a lookup of one store by its id to the API service.
 */
package storage

import network.ApiService

/** The stores, as the server tells them. */
class StorageService(val apiService: ApiService) {
    suspend fun getStore(storeId: String) = apiService.getStore(storeId)
}
