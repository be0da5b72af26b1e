/*
 * Routes argument-less Discover callbacks by kind to the fragment, the location picker or the view
 * model; kind 3 and unlisted kinds do nothing.
 */
package app.discover

import app.di.openLocationPicker

/**
 * The Discover tab's callbacks without arguments; [kind] picks the body: 0 search cancelled,
 * 1 change location, 2 loyalty card closed (the banner version slides in), 4 retry the feed.
 */
class DiscoverCallback(private val fragment: DiscoverFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> fragment.resetDiscover()
            1 -> openLocationPicker(fragment.requireActivity())
            2 -> fragment.animateBanner(true)
            // Passing refresh = true makes loadDiscover load again even after a successful load.
            4 -> fragment.viewModel.loadDiscover(true, fragment.favoritesListener)
        }
    }
}
