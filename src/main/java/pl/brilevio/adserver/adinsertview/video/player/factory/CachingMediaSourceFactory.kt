/*
 * Builds extractor-based media sources whose bytes arrive over OkHttp through a 10 MiB disk cache
 * in the app's cache folder. One OkHttpClient is shared by every instance. It is created on the
 * first request and reused afterwards, so all sources go through one cache.
 */
package pl.brilevio.adserver.adinsertview.video.player.factory

import android.content.Context
import android.net.Uri

import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.util.Util

import java.io.File

import okhttp3.Cache
import okhttp3.OkHttpClient

import pl.brilevio.adserver.adinsertview.video.player.PackageUtils

internal class CachingMediaSourceFactory {

    public fun createMediaSource(context: Context, url: String): MediaSource {
        val dataSourceFactory = createDataSourceFactory(context)
        val mediaSourceFactory = ExtractorMediaSource.Factory(dataSourceFactory)
        return mediaSourceFactory.createMediaSource(Uri.parse(url))
    }

    private fun createDataSourceFactory(context: Context): DataSource.Factory {
        // Locking the companion keeps two threads from each building a client over the same cache
        // directory; later callers get the stored client.
        val client = synchronized(CachingMediaSourceFactory) {
            sharedClient ?: run {
                val cacheFolder = File(context.cacheDir, "videoCache")
                // 10 * 1024 * 1024 = 10485760 bytes.
                val cache = Cache(cacheFolder, 10 * 1024 * 1024L)

                OkHttpClient.Builder()
                        .cache(cache)
                        .build()
                        .also { sharedClient = it }
            }
        }

        return OkHttpDataSourceFactory(
                client,
                Util.getUserAgent(context, PackageUtils.getVersionName(context)),
                null
        )
    }

    public companion object {

        private var sharedClient: OkHttpClient? = null

    }

}
