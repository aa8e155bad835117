/*
 * Keeps whole-file copies of played http(s) media in a folder under the app's cache directory,
 * through one process-wide instance from getProxy. cache() queues a download on a single
 * background thread and records the url in the downloading set, so a second request for the same
 * url is dropped. download() writes to a ".download" temp file and renames it to the final name
 * only after the byte count matches Content-Length. isCached and getPlayUrl look only for that
 * final file, so a play started while the download runs still streams from the network. Cache file
 * names are the MD5 hex of the full url plus a short extension taken from its path.
 */
package com.garrora.xes.app.player.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Local cache of played media. A url played with caching enabled is downloaded once in the
 * background into the app's cache folder; later plays read the local copy, and callers can ask
 * whether a url is already there (for example to skip the mobile-data prompt).
 */
public class VideoCacheManager {

    private static final String TAG = "VideoCacheManager";
    private static final String CACHE_DIR = "video-cache";
    /**
     * The single instance is created lazily under the class lock in getProxy. The first caller's
     * Context fixes the cache folder for the rest of the process.
     */
    private static VideoCacheManager sProxy;

    private final File cacheDir;
    /**
     * With one worker thread, downloads run one after another in request order, so a long file
     * delays the ones queued behind it.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Holds urls that are queued or downloading. It is synchronized because cache() adds on the
     * caller's thread while the worker removes in its finally block.
     */
    private final Set<String> downloading = Collections.synchronizedSet(new HashSet<String>());

    private VideoCacheManager(Context context) {
        // The external cache dir can be null when shared storage is unavailable, so the internal
        // cache dir is used instead.
        File base = context.getApplicationContext().getExternalCacheDir();
        if (base == null) {
            base = context.getApplicationContext().getCacheDir();
        }
        cacheDir = new File(base, CACHE_DIR);
    }

    public static synchronized VideoCacheManager getProxy(Context context) {
        if (sProxy == null) {
            sProxy = new VideoCacheManager(context);
        }
        return sProxy;
    }

    /**
     * True when the whole media of this url is in the local cache.
     */
    public boolean isCached(String url) {
        return !TextUtils.isEmpty(url) && getCacheFile(url).isFile();
    }

    /**
     * The address to play: the local copy when cached, the url itself otherwise.
     */
    public String getPlayUrl(String url) {
        if (isCached(url)) {
            return getCacheFile(url).getAbsolutePath();
        }
        return url;
    }

    /**
     * Starts a background download of an http(s) url into the cache unless it is cached or
     * already being downloaded. A partial download is never taken for a cached one.
     */
    public void cache(final String url) {
        if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return;
        }
        // add returns false for a url already in the set, which keeps a second download of the
        // same url from being queued.
        if (isCached(url) || !downloading.add(url)) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url);
                } catch (IOException e) {
                    Log.w(TAG, "caching " + url + " failed: " + e);
                } finally {
                    // The url is removed after success or failure, so a failed url can be fetched
                    // again by a later play.
                    downloading.remove(url);
                }
            }
        });
    }

    private void download(String url) throws IOException {
        if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
            throw new IOException("no cache folder " + cacheDir);
        }
        File target = getCacheFile(url);
        File temp = new File(target.getPath() + ".download");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            // Any non-2xx status aborts before a file is opened; for example, 404 gives 404/100 =
            // 4.
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            // This is -1 when the server sends no length; the size check below is then skipped and
            // whatever arrived is kept.
            long expected = connection.getContentLength();
            long written = 0;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    written += read;
                }
            } finally {
                out.close();
                in.close();
            }
            // A short read, for example 500000 of 800000 bytes after a dropped connection, throws,
            // so the temp file is deleted rather than renamed.
            if (expected >= 0 && written != expected) {
                throw new IOException("incomplete: " + written + " of " + expected);
            }
            // The final name appears only through this rename, and it is that name that isCached
            // looks for.
            if (!temp.renameTo(target)) {
                throw new IOException("cannot keep " + target);
            }
        } finally {
            connection.disconnect();
            // After a successful rename the temp file no longer exists; after any failure the
            // partial file is removed here.
            if (temp.exists()) {
                temp.delete();
            }
        }
    }

    private File getCacheFile(String url) {
        String name = md5(url);
        String path = urlPath(url);
        int dot = path.lastIndexOf('.');
        // Keeps an extension of up to four characters after the last dot, if no slash follows it.
        // For example, "/a/b.mp4?x=1" gives "<md5>.mp4", while "/v1.d/x" gets no extension because
        // a slash comes after the dot.
        if (dot >= 0 && path.length() - dot <= 5 && path.indexOf('/', dot) < 0) {
            name += path.substring(dot);
        }
        return new File(cacheDir, name);
    }

    /**
     * Cuts the url at the first '?' or '#', whichever comes first, so the query and fragment
     * cannot supply the extension.
     */
    private static String urlPath(String url) {
        int end = url.length();
        int query = url.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int fragment = url.indexOf('#');
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return url.substring(0, end);
    }

    /**
     * Returns the lowercase hex of the MD5 digest, 32 characters. If the digest or UTF-8 is
     * unavailable, the name falls back to the url's String hash code.
     */
    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            return String.valueOf(text.hashCode());
        }
    }
}
