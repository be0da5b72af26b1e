package invites

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import storage.FileStore

class InviteService(
    val savedStateHandle: SavedStateHandle,
    val fileStore: FileStore,
) : ViewModel()
