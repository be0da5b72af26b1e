/*
 * A ViewModel holding a SavedStateHandle and a PrefsStore, with no behaviour.
 */
package prefs

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class ContextPrefs(
    val savedStateHandle: SavedStateHandle,
    val prefsStore: PrefsStore,
) : ViewModel()
