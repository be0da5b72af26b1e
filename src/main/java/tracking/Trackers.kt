/*
 * Groups the tracker switches; the Braze switch starts on and is a plain mutable flag.
 */
package tracking

/** Whether events also go to Braze; a failing Braze call turns it off. */
class BrazeTracker {
    var enabled = true
}

/** The outside services events are reported to. */
class Trackers {
    val braze = BrazeTracker()
}
