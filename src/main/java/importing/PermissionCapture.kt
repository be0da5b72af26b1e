/*
 * Relays permission requests to an observer; LiveData keeps the latest, so a newly attached
 * observer receives it again.
 */
package importing

import androidx.lifecycle.MutableLiveData

/** Asks the screen to request the contacts permission; the value says whether to explain it first. */
class PermissionCapture {
    val requests = MutableLiveData<Boolean>()

    fun request(explain: Boolean) {
        requests.value = explain
    }
}
