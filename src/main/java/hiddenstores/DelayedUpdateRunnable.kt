package hiddenstores

import countdown.CountdownController

/** Kind 5 redraws a countdown once its wait is over. */
class DelayedUpdateRunnable(private val controller: CountdownController, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 5) controller.update()
    }
}
