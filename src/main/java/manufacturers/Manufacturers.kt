/*
 * A fragment base with one mutable flag, false by default, and a holder that keeps only its host
 * fragment.
 */
package manufacturers

import androidx.fragment.app.Fragment

/** The manufacturer items tab; [launchedFrom] is set while it was opened from elsewhere. */
open class ManufacturerFragment : Fragment() {
    var launchedFrom = false
}

/** A card of the manufacturer tab, held by the fragment that shows it. */
class ManufacturerCardHolder(val host: Fragment)
