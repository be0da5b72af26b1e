/*
 * Process-wide state: both fields start null and keep their values until overwritten.
 */
package bucketcache

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/** The bucket a browse screen shows, handed over before the screen starts. */
object BrowseBucketCache {
    var displayType: String? = null
    var bucket: DiscoverBucket? = null
}
