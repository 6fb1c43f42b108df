/*
 * Installs a process-wide Picasso singleton whose downloads go through an OkHttp client with a
 * disk cache. The cache lives in Picasso's cache directory, with a size computed by
 * PicassoDownloader for that directory.
 */
package pl.brilevio.kuponi.data.network;

import android.content.Context;

import com.squareup.picasso.Picasso;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import pl.brilevio.kuponi.data.communication.PicassoDownloader;

public class NetworkInitializer {

    public void install(Context context) {
        PicassoDownloader picassoDownloader =
                new PicassoDownloader(buildHttpClient(context));
        Picasso picassoInstance = new Picasso.Builder(context)
                .downloader(picassoDownloader).build();
        // Picasso rejects setSingletonInstance once its singleton has been created or set, so
        // install has to run once, before any Picasso use.
        Picasso.setSingletonInstance(picassoInstance);
    }

    private OkHttpClient buildHttpClient(Context context) {
        File cacheDir = PicassoDownloader.getPicassoCacheDir(context);
        long cacheSize = PicassoDownloader.calculateCacheSize(cacheDir);
        return new OkHttpClient.Builder()
                .cache(new Cache(cacheDir, cacheSize))
                .build();
    }
}
