/*
 * Fetches images for Picasso through an OkHttp client. Picasso's per-request network policy is
 * turned into an HTTP Cache-Control header, and the OkHttp response body is wrapped as a Picasso
 * Response. The two static helpers pick a directory and a size that a caller can use to build the
 * client's disk cache. load and shutdown then work with whatever cache the client was built with.
 */
package pl.brilevio.kuponi.data.communication;

import android.content.Context;
import android.net.Uri;
import android.os.StatFs;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.NetworkPolicy;

import java.io.File;
import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * Picasso downloader over an OkHttp 3 client. The client's disk cache is used according to the
 * network policy of each request.
 */
public class PicassoDownloader implements Downloader {
    private static final String PICASSO_CACHE = "picasso-cache";
    /**
     * 5 MiB and 50 MiB in bytes (5242880 and 52428800), the bounds that calculateCacheSize clamps
     * to.
     */
    private static final long MIN_DISK_CACHE_SIZE = 5 * 1024 * 1024;
    private static final long MAX_DISK_CACHE_SIZE = 50 * 1024 * 1024;

    private final OkHttpClient client;

    public PicassoDownloader(OkHttpClient client) {
        this.client = client;
    }

    /**
     * The cache directory under the app's cache dir; it is created when missing.
     */
    public static File getPicassoCacheDir(Context context) {
        File cache = new File(context.getApplicationContext().getCacheDir(), PICASSO_CACHE);
        if (!cache.exists()) {
            //noinspection ResultOfMethodCallIgnored
            cache.mkdirs();
        }
        return cache;
    }

    /**
     * 2% of the space of the file system that holds the directory, kept between 5 and 50 MB.
     */
    public static long calculateCacheSize(File dir) {
        long size = MIN_DISK_CACHE_SIZE;
        try {
            // StatFs throws IllegalArgumentException for a path it cannot read; the catch then
            // leaves size at the 5 MiB minimum.
            StatFs statFs = new StatFs(dir.getAbsolutePath());
            // Total block count times block size of the file system. For 1 GiB this is 1073741824,
            // and a fiftieth of it is about 21.5 MB, which is inside the bounds. A 100 MB file
            // system gives 2 MB, which is raised to 5 MB.
            long available = statFs.getBlockCountLong() * statFs.getBlockSizeLong();
            size = available / 50;
        } catch (IllegalArgumentException ignored) {
        }
        return Math.max(Math.min(size, MAX_DISK_CACHE_SIZE), MIN_DISK_CACHE_SIZE);
    }

    @Override
    public Response load(Uri uri, int networkPolicy) throws IOException {
        CacheControl cacheControl = null;
        // Policy 0 sets no header, so OkHttp follows the server's own cache headers.
        if (networkPolicy != 0) {
            if (NetworkPolicy.isOfflineOnly(networkPolicy)) {
                // Offline-only answers from the cache alone. On a cache miss OkHttp replies 504,
                // which the status check below turns into a ResponseException.
                cacheControl = CacheControl.FORCE_CACHE;
            } else {
                CacheControl.Builder builder = new CacheControl.Builder();
                if (!NetworkPolicy.shouldReadFromDiskCache(networkPolicy)) {
                    builder.noCache();
                }
                if (!NetworkPolicy.shouldWriteToDiskCache(networkPolicy)) {
                    builder.noStore();
                }
                cacheControl = builder.build();
            }
        }

        Request.Builder requestBuilder = new Request.Builder().url(uri.toString());
        if (cacheControl != null) {
            requestBuilder.cacheControl(cacheControl);
        }

        okhttp3.Response response = client.newCall(requestBuilder.build()).execute();
        int responseCode = response.code();
        if (responseCode >= 300) {
            // Closing the body releases the connection before the exception leaves this method.
            response.body().close();
            throw new ResponseException(responseCode + " " + response.message(), networkPolicy,
                    responseCode);
        }

        // A non-null cacheResponse means OkHttp used its disk cache for this reply, including a
        // conditional hit that was revalidated.
        boolean fromCache = response.cacheResponse() != null;
        ResponseBody responseBody = response.body();
        // contentLength is -1 when the server sends no length.
        return new Response(responseBody.byteStream(), fromCache, responseBody.contentLength());
    }

    @Override
    public void shutdown() {
        // A client built without a cache has nothing to close, and a failure while closing is
        // ignored.
        if (client.cache() != null) {
            try {
                client.cache().close();
            } catch (IOException ignored) {
            }
        }
    }
}
