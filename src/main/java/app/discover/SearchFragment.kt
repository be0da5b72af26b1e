/*
 * A bare Fragment whose refreshLocation does nothing and returns Unit.
 */
package app.discover

import androidx.fragment.app.Fragment

/** The search panel that Discover may host under the tag FRAGMENT_SEARCH. */
class SearchFragment : Fragment() {
    fun refreshLocation() = Unit
}
