/*
 * Base for the main screen's tab fragments; each subclass must supply the Destination it reports
 * as its analytics screen.
 */
package app.discover

import app.injection.fragments.BaseInjectedFragment
import navigation.Destination

/** A tab of MainActivity, named for analytics by [analyticsScreen]. */
abstract class BaseTabFragment : BaseInjectedFragment() {
    abstract val analyticsScreen: Destination
}
