package media

import android.content.Context
import android.net.Uri
import app.media.LoadControlFactory
import app.media.MediaCacheProvider
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSource

/**
 * Builds the exercise video player (with the app's buffer settings) and its media sources: progressive
 * media read through the shared disk cache, over a data source that serves http(s), file and asset URIs.
 */
class MediaSourceFactory(context: Context) {
    private val appContext = context.applicationContext

    fun createPlayer(): SimpleExoPlayer = SimpleExoPlayer.Builder(appContext)
        .setLoadControl(LoadControlFactory().createLoadControl())
        .build()

    fun createMediaSource(url: String): MediaSource {
        val dataSourceFactory = CacheDataSource.Factory()
            .setCache(MediaCacheProvider.getCache(appContext))
            .setUpstreamDataSourceFactory(DefaultDataSourceFactory(appContext))
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        return ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(Uri.parse(url)))
    }
}
