/*
 * Wraps a javax.inject Provider so that its value is built at most once, using double-checked
 * locking.
 */
package providers

import javax.inject.Provider

/** Builds its value on the first get() and returns that same value afterwards. */
class CachedProvider<T> private constructor(private var source: Provider<T>?) : Provider<T> {
    @Volatile private var value: Any? = UNSET

    override fun get(): T {
        if (value === UNSET) synchronized(this) {
            // source is dropped after the single build so it can be garbage collected.
            if (value === UNSET) { value = source!!.get(); source = null }
        }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    companion object {
        private val UNSET = Any()

        @JvmStatic
        fun <T> of(source: Provider<T>): Provider<T> = source as? CachedProvider<T> ?: CachedProvider(source)
    }
}
