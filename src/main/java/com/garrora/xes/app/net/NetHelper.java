/*
 * Builds and holds the app's single OkHttp client and Retrofit instances, and runs RxJava requests
 * on them. createClient reads a NetOptions, sets up certificate pinning, hostname checks,
 * interceptors, timeouts and the HTTP disk cache, then stores the client and the application
 * context in static fields. The request methods subscribe on the IO scheduler and deliver on the
 * Android main thread. requestLocalFirst first emits a copy cached on disk by DiskCacheManager,
 * keyed by URL and student id, then always starts the network request. The common params map is
 * shared with the NetOptions passed to createClient, so either object can change it.
 */
package com.garrora.xes.app.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.garrora.xes.app.common.utils.GsonUtil;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.SystemUtil;
import com.garrora.xes.app.net.cache.DiskCacheManager;
import com.garrora.xes.app.net.converter.XesConverterFactory;
import com.garrora.xes.app.net.https.SslCheckHelper;
import com.garrora.xes.app.net.interceptor.LocalCacheInterceptor;
import com.garrora.xes.app.net.interceptor.NetCacheInterceptor;
import com.garrora.xes.app.net.interceptor.ParamsInterceptor;
import com.garrora.xes.app.net.retrofit_url.RetrofitUrlManager;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

@NBSInstrumented
public final class NetHelper {

    public static final String TAG = "-network-";

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static NetHelper instance = new NetHelper();

    /**
     * Application context captured by createClient; null until the first createClient call, which
     * requestLocalFirst relies on when no student id is stored.
     */
    private static Context mContext;

    /**
     * Holds the client from the most recent createClient call; each call replaces it, while
     * Retrofit instances built earlier keep the client they were given.
     */
    private static OkHttpClient okHttpClient;

    /**
     * Replaced on every createClient call, so getSslCheckHelper returns the helper of the latest
     * client, or null before the first call.
     */
    private SslCheckHelper sslCheckHelper;

    /**
     * Default error handler for the Consumer-based request paths; it only prints the stack trace,
     * so callers see no error unless setThrowableConsumer replaces it.
     */
    private Consumer<Throwable> throwableConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            throwable.printStackTrace();
        }
    };

    /*
    * 公参
    * */
    private Map<String, String> commonParams;

    private NetHelper() {
    }

    public static NetHelper getInstance() {
        return instance;
    }

    public static Context getContext() {
        return mContext;
    }

    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Stores the context and common params first, because getContext is used further down for the
     * cache directory. commonParams is the NetOptions map itself, not a copy, so later changes
     * made through either object are seen by both.
     */
    public OkHttpClient createClient(Context context, NetOptions netOptions) {
        // The application context is kept rather than the given one, so the static field cannot
        // hold on to an Activity.
        mContext = context.getApplicationContext();
        commonParams = netOptions.getCommonParams();
        OkHttpClient.Builder HttpBuilder = NBSOkHttp3Instrumentation.builderInit();
        sslCheckHelper = new SslCheckHelper();
        if (netOptions.getPkCers() != null) {
            List<byte[]> pkCers = netOptions.getPkCers();
            sslCheckHelper.addPks(pkCers);
        }
        if (netOptions.getHostCerWhite() != null) {
            sslCheckHelper.setHostCerWhite(netOptions.getHostCerWhite());
        }
        // OkHttp needs the trust manager that matches the socket factory, so both come from the
        // one helper.
        HttpBuilder.sslSocketFactory(sslCheckHelper.getSslSocketFactory(), sslCheckHelper.getTrustManager());
        final HostnameVerifier defaultHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        HttpBuilder.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // The standard verifier runs first, so a certificate that does not match the
                // hostname fails even for a whitelisted host.
                if (!defaultHostnameVerifier.verify(hostname, session)) {
                    return false;
                }
                // The whitelist is read from netOptions on every handshake, so hosts added to the
                // same NetOptions later still count. A host passes when it contains any entry as a
                // substring: with entry "example.com", "api.example.com" passes and "example.org"
                // does not.
                List<String> mHostWhite = netOptions.getHostWhite();
                boolean pass = false;
                if (mHostWhite == null || mHostWhite.size() == 0) {
                    pass = true;
                } else {
                    if (mHostWhite != null && mHostWhite.size() > 0) {
                        for (String host : mHostWhite) {
                            if (hostname.contains(host)) {
                                pass = true;
                                break;
                            }
                        }
                    }
                }
                return pass;
            }
        });


        // OkHttp runs application interceptors in the order they are added: LocalCacheInterceptor,
        // the caller's first interceptors, ParamsInterceptor, the common headers, then the last
        // interceptors.
        // NetCacheInterceptor is a network interceptor, so it runs after all of them and only when
        // a request reaches the network.
        HttpBuilder.addInterceptor(new LocalCacheInterceptor());
        HttpBuilder.addNetworkInterceptor(new NetCacheInterceptor());

        List<Interceptor> mInterceptors = netOptions.getInterceptors();
        if (mInterceptors != null && !mInterceptors.isEmpty()) {
            for (Interceptor interceptor : mInterceptors) {
                HttpBuilder.addInterceptor(interceptor);
            }
        }

        HttpBuilder.addInterceptor(new ParamsInterceptor());

        // Like the common params, a header the request sets itself wins over a common one.
        Map<String, String> commonHeaders = netOptions.getCommonHeaders();
        // The map is captured by reference, so headers added to the NetOptions after the client is
        // built are still applied. The check looks at the incoming request, so a name it already
        // carries keeps its own value while the other common headers are added.
        HttpBuilder.addInterceptor(chain -> {
            Request.Builder builder = chain.request().newBuilder();
            for (Map.Entry<String, String> header : commonHeaders.entrySet()) {
                if (chain.request().header(header.getKey()) == null) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
            return chain.proceed(builder.build());
        });

        List<Interceptor> mLastInterceptors = netOptions.getLastInterceptors();
        if (mLastInterceptors != null && !mLastInterceptors.isEmpty()) {
            for (Interceptor interceptor : mLastInterceptors) {
                HttpBuilder.addInterceptor(interceptor);
            }
        }

        // All three timeouts share one unit; with the defaults that is 30 s to connect, 60 s to
        // read and 60 s to write.
        HttpBuilder.connectTimeout(netOptions.getConnectTimeout(), netOptions.getTimeUnit());
        HttpBuilder.readTimeout(netOptions.getReadTimeout(), netOptions.getTimeUnit());
        HttpBuilder.writeTimeout(netOptions.getWriteTimeout(), netOptions.getTimeUnit());


        // The option path is resolved under the app cache directory; a leading slash, as in the
        // default "/xes/network", still lands inside it.
        File dir = getContext().getCacheDir();
        String path = netOptions.getCacheDir();
        dir = new File(dir, path);
        long size = netOptions.getCacheSize();
        // This is OkHttp's HTTP cache, limited to cacheSize bytes (10 MiB by default), and
        // separate from the DiskCacheManager files read by requestLocalFirst.
        Cache cache = new Cache(dir, size);
        HttpBuilder.cache(cache);

        HttpBuilder.retryOnConnectionFailure(true);

        // The builder is passed through RetrofitUrlManager before building; the result is stored
        // statically and also returned.
        OkHttpClient mClient = RetrofitUrlManager.getInstance().with(HttpBuilder).build();

        okHttpClient = mClient;

        return mClient;
    }

    /**
     * The RxJava2 adapter lets service methods return Flowable, and the project's converter
     * handles bodies; Retrofit.Builder throws if baseUrl is not a valid URL.
     */
    public Retrofit createRetrofit(String baseUrl, OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(XesConverterFactory.create())
                .build();
    }

    /**
     * Builds a new client, which replaces the static client and the SSL helper, and wraps it in
     * Retrofit.
     */
    public Retrofit createRetrofit(Context context, String baseUrl, NetOptions netOptions) {
        OkHttpClient mClient = createClient(context, netOptions);
        return createRetrofit(baseUrl, mClient);
    }
    /**
     * Takes effect for later subscriptions only; subscriptions already made keep the handler they
     * were given.
     */
    public void setThrowableConsumer(Consumer<Throwable> throwableConsumer){
        this.throwableConsumer = throwableConsumer;
    }

    /**
     * Errors go to throwableConsumer as it stands at the moment of subscribing.
     */
    public Disposable request(Flowable flowable, Consumer subscriber) {
        return flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber,throwableConsumer);
    }

    public Disposable request(Flowable flowable, ResourceSubscriber subscriber) {
        // subscribeWith returns the subscriber itself, and a ResourceSubscriber is a Disposable,
        // so the cast holds; errors reach the subscriber's own onError.
        return (Disposable) flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(subscriber);
    }

    /**
     * 优先展示硬盘缓存，无论成功是失败都会调用网络请求
     *
     * @param type
     * @param flowable
     * @param cacheSubscriber
     * @param netSubsribe
     * @return
     */
    public Disposable requestLocalFirst(String url, Type type, Flowable flowable, Consumer cacheSubscriber, Consumer netSubsribe) {
        try {
            String studentId = PreferenceUtil.getStr("student_id");
            if (TextUtils.isEmpty(studentId)) {
                studentId = SystemUtil.getUUID(getContext());
            }
            String filePath = url + studentId;
            String path = DiskCacheManager.getInstance().getCache(filePath);
            // An empty path means there is no cached copy, so only the network call runs.
            if (!TextUtils.isEmpty(path)) {
                String json = DiskCacheManager.getInstance().getCacheContent(path);
                Gson mGson = GsonUtil.gson();
                final Object t = NBSGsonInstrumentation.fromJson(mGson, json, type);
                // No scheduler is applied, so the cached object is emitted on the calling thread
                // and cacheSubscriber receives it before the network request is even subscribed.
                Flowable<Object> cacheFlowable = Flowable.create(new FlowableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(FlowableEmitter<Object> e) throws Exception {
                        e.onNext(t);
                        e.onComplete();
                    }
                }, BackpressureStrategy.BUFFER);
                cacheFlowable.subscribe(cacheSubscriber);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the network subscription is returned; by this point the cache delivery has already
        // finished.
        return flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(netSubsribe, throwableConsumer);
    }

    /**
     * 优先展示硬盘缓存，无论成功是失败都会调用网络请求
     *
     * @param type
     * @param flowable
     * @param cacheSubscriber
     * @param netSubsribe
     * @return
     */
    public Disposable requestLocalFirst(String url, Type type, Flowable flowable, ResourceSubscriber cacheSubscriber, ResourceSubscriber netSubsribe) {
        // Same flow as the Consumer version. A ResourceSubscriber can be subscribed only once, so
        // cacheSubscriber and netSubsribe must be separate instances.
        try {
            String studentId = PreferenceUtil.getStr("student_id");
            if (TextUtils.isEmpty(studentId)) {
                studentId = SystemUtil.getUUID(getContext());
            }
            String filePath = url + studentId;
            String path = DiskCacheManager.getInstance().getCache(filePath);
            if (!TextUtils.isEmpty(path)) {
                String json = DiskCacheManager.getInstance().getCacheContent(path);
                Gson mGson = GsonUtil.gson();
                final Object t = NBSGsonInstrumentation.fromJson(mGson, json, type);
                Flowable<Object> cacheFlowable = Flowable.create(new FlowableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(FlowableEmitter<Object> e) throws Exception {
                        e.onNext(t);
                        e.onComplete();
                    }
                }, BackpressureStrategy.BUFFER);
                cacheFlowable.subscribe(cacheSubscriber);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Network errors go to netSubsribe's onError, not to throwableConsumer.
        Disposable disposable = (Disposable) flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(netSubsribe);
        return disposable;
    }


    public Map<String, String> getCommonParams() {
        return commonParams;
    }

    /**
     * Replaces the map reference, so from then on it no longer shares the NetOptions map.
     */
    public void setCommonParams(Map<String, String> commonParams) {
        this.commonParams = commonParams;
    }

    /**
     * Needs createClient or setCommonParams to have run first, since commonParams is null before
     * then; the same holds for the other add and remove methods.
     */
    public void addCommonParams(Map<String, String> commonParams) {
        if (commonParams != null && !commonParams.isEmpty()) {
            this.commonParams.putAll(commonParams);
        }
    }

    public void addCommonParams(String key, String value) {
        this.commonParams.put(key, value);
    }

    public void removeCommonParams(String key) {
        this.commonParams.remove(key);
    }

    public SslCheckHelper getSslCheckHelper() {
        return sslCheckHelper;
    }
}
