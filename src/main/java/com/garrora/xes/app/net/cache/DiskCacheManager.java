package com.garrora.xes.app.net.cache;

import android.content.Context;
import android.text.TextUtils;

import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.SystemUtil;
import com.garrora.xes.app.common.utils.ecryption.MD5Utils;
import com.garrora.xes.app.net.NetHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

/**
 * Offline copies of JSON answers, one file per key under the app cache directory. An entry is
 * "&lt;saved time in millis&gt;#&lt;body&gt;". Keys are the request URL without its query
 * (createCacheKey) followed by the user's id: the stored student id, or the device UUID when no
 * student id is stored. NetCacheInterceptor saves, LocalCacheInterceptor and
 * NetHelper.requestLocalFirst read.
 */
public class DiskCacheManager {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String DIR = "xes/json_cache";
    private static final DiskCacheManager instance = new DiskCacheManager();

    private DiskCacheManager() {
    }

    public static DiskCacheManager getInstance() {
        return instance;
    }

    /**
     * The request URL without query or fragment, e.g. "https://api.example/v1/banners" for
     * "https://api.example/v1/banners?city=1&token=..", so the parameters the interceptors add do not
     * change the key.
     */
    public String createCacheKey(Request request) {
        return request.url().newBuilder().query(null).fragment(null).build().toString();
    }

    /**
     * The stored entry "&lt;millis&gt;#&lt;body&gt;" for key, or null when there is none.
     */
    public String getCache(String key) {
        File file = fileFor(key);
        if (file == null || !file.isFile()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            BufferedSource source = Okio.buffer(Okio.source(in));
            return source.readString(UTF8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * The body part of an entry made by getCache (everything after the first '#').
     */
    public String getCacheContent(String entry) {
        if (TextUtils.isEmpty(entry)) {
            return entry;
        }
        int index = entry.indexOf('#');
        return index < 0 ? entry : entry.substring(index + 1);
    }

    /**
     * Stores the body of response under the request's key and the current user's id, stamped
     * with the current time. The response stays readable for the caller (its body is peeked, not
     * consumed); a gzip-encoded body is stored decoded.
     */
    public void savePostRespones(Request request, Response response) {
        try {
            ResponseBody peeked = response.peekBody(Long.MAX_VALUE);
            String body;
            if ("gzip".equalsIgnoreCase(response.header("Content-Encoding"))) {
                Buffer decoded = new Buffer();
                GzipSource gzip = new GzipSource(peeked.source());
                decoded.writeAll(gzip);
                gzip.close();
                body = decoded.readString(charset(peeked));
            } else {
                body = peeked.string();
            }
            if (TextUtils.isEmpty(body)) {
                return;
            }
            String key = createCacheKey(request) + userKey();
            putCache(key, System.currentTimeMillis() + "#" + body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes an entry (replacing any earlier one). The write goes to a temporary file first, so a
     * reader never sees half an entry.
     */
    public void putCache(String key, String entry) {
        File file = fileFor(key);
        if (file == null) {
            return;
        }
        File dir = file.getParentFile();
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        File tmp = new File(dir, file.getName() + ".tmp");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(tmp);
            out.write(entry.getBytes(UTF8));
            out.flush();
            out.close();
            out = null;
            if (!tmp.renameTo(file)) {
                file.delete();
                tmp.renameTo(file);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Deletes every entry.
     */
    public void clear() {
        Context context = NetHelper.getContext();
        if (context == null) {
            return;
        }
        File[] files = new File(context.getCacheDir(), DIR).listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private static String userKey() {
        String studentId = PreferenceUtil.getStr("student_id");
        if (TextUtils.isEmpty(studentId)) {
            studentId = SystemUtil.getUUID(NetHelper.getContext());
        }
        return studentId;
    }

    private static File fileFor(String key) {
        Context context = NetHelper.getContext();
        if (context == null || key == null) {
            return null;
        }
        return new File(new File(context.getCacheDir(), DIR), MD5Utils.encodeMD5(key));
    }

    private static Charset charset(ResponseBody body) {
        MediaType type = body.contentType();
        return type == null ? UTF8 : type.charset(UTF8);
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
