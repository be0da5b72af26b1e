/*
 * A base view model with a plain loading flag and LiveData for the loader and for load errors.
 */
package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import errors.LoadError
import events.Event

/** A view model whose screen shows a loader and a load error. */
abstract class LoadingViewModel : ViewModel() {
    /**
     * Separate from the loading LiveData; nothing here keeps the two in step.
     */
    var isLoading = false
    val loading = MutableLiveData<Boolean>()
    val errorEvent = MutableLiveData<Event<LoadError>>()
}
