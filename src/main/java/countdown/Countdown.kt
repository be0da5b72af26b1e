/*
 * Splits a countdown into three parts: a redraw callback, the scope and pending job it runs in,
 * and a suspend block. The suspend block clears the job once the wait ends, so the binding then
 * reports no pending countdown.
 */
package countdown

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** A view that shows time left; update() redraws it. */
fun interface CountdownController {
    fun update()
}

/** The scope a countdown runs in and its pending job. */
class CountdownBinding(val scope: CoroutineScope) {
    var job: Job? = null
}

/** Runs when a countdown's wait is over: it no longer has a pending job. */
class CountdownJob(private val binding: CountdownBinding) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        binding.job = null
    }
}
