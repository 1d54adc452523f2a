/*
 * Lazily creates one SimpleCache in a media folder under the app's cache directory, with
 * least-recently-used eviction, and returns that instance on later calls.
 */
package app.media

import android.content.Context
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

// Process-level singleton holding the shared ExoPlayer disk cache.
object MediaCacheProvider {
    /**
     * 20 × 1024 × 1024 = 20,971,520 bytes.
     */
    private const val MAX_CACHE_BYTES = 20L * 1024L * 1024L
    private var cache: SimpleCache? = null

    fun getCache(context: Context): SimpleCache {
        if (cache == null) {
            val cacheDir = File(context.cacheDir, "media")
            val evictor = LeastRecentlyUsedCacheEvictor(MAX_CACHE_BYTES)
            cache = SimpleCache(cacheDir, evictor)
        }
        return cache as SimpleCache
    }
}
