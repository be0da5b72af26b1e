package app.zenmelix

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import storage.MediaStore
import storage.StorageService
import tracking.EventTrackingManager

class ChatMessageStore(
    val mediaStore: MediaStore,
    val eventTrackingManager: EventTrackingManager,
    val storageService: StorageService,
    val savedStateHandle: SavedStateHandle,
) : ViewModel()
