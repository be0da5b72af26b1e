/*
 * A view model holding what it is built with: the API and profile services, storage and its cache,
 * scheduler, contacts, image loader and tracker. It has no behaviour of its own.
 */
package chatsync

import androidx.lifecycle.ViewModel
import contacts.ContactRepository
import images.ImageLoader
import navigation.AppScheduler
import network.ApiService
import network.ProfileApi
import storage.StorageCache
import storage.StorageService
import tracking.EventTrackingManager

class ChatSyncHandler(
    val apiService: ApiService,
    val eventTrackingManager: EventTrackingManager,
    val storageService: StorageService,
    val profileApi: ProfileApi,
    val storageCache: StorageCache,
    val appScheduler: AppScheduler,
    val contactRepository: ContactRepository,
    val imageLoader: ImageLoader,
) : ViewModel()
