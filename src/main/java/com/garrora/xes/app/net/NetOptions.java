/*
 * Holds the settings that NetHelper.createClient reads to build the OkHttp client: timeouts, HTTP
 * cache size and folder, interceptor lists, common params and headers, pinned certificates and
 * host whitelists. Setters and adders return this so calls can be chained, except addPk. The
 * protected getters return the live lists and maps, not copies. createClient keeps references to
 * the common params, the common headers and the host whitelist, so changing them after the client
 * is built still affects requests.
 */
package com.garrora.xes.app.net;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;

public final class NetOptions {

    /**
     * Timeouts are counted in timeUnit, which is seconds by default; they are public fields and
     * can also be set through the chained setters.
     */
    public int connectTimeout = 30;
    public int readTimeout = 60;
    public int writeTimeout = 60;
    public TimeUnit timeUnit = TimeUnit.SECONDS;

    /**
     * Maximum HTTP cache size in bytes: 10 * 1024 * 1024 = 10,485,760, which is 10 MiB.
     */
    private int cacheSize = 10 * 1024 * 1024;
    /**
     * createClient resolves this under the app's cache directory, not under the filesystem root.
     */
    private String cacheDir = "/xes/network";

    /**
     * 第一优先级的拦截器，添加在 ParamsInterceptor 之前
     */
    private List<Interceptor> interceptors = new ArrayList<>();

    /**
     * 最后一级的拦截器，添加在 ParamsInterceptor 之后
     */
    private List<Interceptor> lastInterceptors = new ArrayList<>();

    /**
     * After createClient, NetHelper holds this same map, so changes made here show up there.
     */
    private Map<String, String> commonParams = new HashMap<>();

    /**
     * Each header is added to a request only when the request does not already set that name.
     */
    private Map<String, String> commonHeaders = new HashMap<>();

    /**
     * Null until setPkCers or addPk is called; createClient skips adding pins while it is null.
     */
    private List<byte[]> pkCers;

    private List<String> hostWhite = new ArrayList<>();

    /**
     * Starts as an empty list rather than null, so createClient always hands it to SslCheckHelper.
     */
    private List<String> hostCerWhite = new ArrayList<>();


    /**
     * Duplicates are not filtered, so adding the same interceptor twice makes it run twice.
     */
    public NetOptions addInterceptor(Interceptor interceptor) {
        this.interceptors.add(interceptor);
        return this;
    }

    public NetOptions addLastInterceptor(Interceptor interceptor) {
        this.lastInterceptors.add(interceptor);
        return this;
    }

    /**
     * 本函数用于添加公共参数
     *
     * @param commonParams
     * @return
     */
    public NetOptions addCommonParams(Map<String, String> commonParams) {
        if (commonParams != null && !commonParams.isEmpty()) {
            this.commonParams.putAll(commonParams);
        }
        return this;
    }

    public NetOptions addCommonParams(String key, String value) {
        this.commonParams.put(key, value);
        return this;
    }

    /**
     * After createClient this also empties NetHelper's common params, since both objects hold the
     * same map.
     */
    public NetOptions clearCommonParams() {
        this.commonParams.clear();
        return this;
    }

    public NetOptions removeCommonParams(String key) {
        this.commonParams.remove(key);
        return this;
    }


    /**
     * 本函数用于添加公共头
     *
     * @param commonHeaders
     * @return
     */
    public NetOptions addCommonHeaders(Map<String, String> commonHeaders) {
        if (commonHeaders != null && !commonHeaders.isEmpty()) {
            this.commonHeaders.putAll(commonHeaders);
        }
        return this;
    }

    public NetOptions addCommonHeaders(String key, String value) {
        this.commonHeaders.put(key, value);
        return this;
    }

    public NetOptions clearCommonHeaders() {
        this.commonHeaders.clear();
        return this;
    }

    public NetOptions removeCommonHeaders(String key) {
        this.commonHeaders.remove(key);
        return this;
    }


    public NetOptions setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public NetOptions setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    public NetOptions setWriteTimeout(int writeTimeout) {
        this.writeTimeout = writeTimeout;
        return this;
    }

    public NetOptions setTimeUnit(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
        return this;
    }

    public NetOptions setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
        return this;
    }

    public NetOptions setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
        return this;
    }

    /**
     * Stores the caller's list itself, so a later addPk adds into that same list.
     */
    public NetOptions setPkCers(List<byte[]> pkCers) {
        this.pkCers = pkCers;
        return this;
    }

    /**
     * 设置Pk证书，在需要校验服务端授权的场景需要用此函数添加证书，重复的证书不会再次添加
     *
     * @param pk
     */
    public void addPk(byte[] pk) {

        if (pk == null) {
            return;
        }

        if (pkCers == null) {
            pkCers = new ArrayList<>();
        }

        boolean isExist = false;
        for (byte[] p : pkCers) {
            // Compares contents, not references, so two separate arrays with the same bytes count
            // as one pin.
            if (Arrays.equals(p, pk)) {
                isExist = true;
                break;
            }
        }

        if (!isExist) {
            this.pkCers.add(pk);
        }
    }

    /**
     * 设置主机白名单,用此函数添加过域名后，只允许访问名单内的主机，如果未添加任何域名则不限制主机（证书中的主机名始终会校验）
     *
     * @param hostWhite
     * @return
     */
    public NetOptions setHostWhite(String[] hostWhite) {

        // Appends to the current list instead of replacing it, skipping exact duplicates; e.g.
        // calling with {"a.com"} and then {"a.com", "b.com"} leaves [a.com, b.com].
        if (hostWhite != null && hostWhite.length > 0) {
            for (String s : hostWhite) {
                if (!this.hostWhite.contains(s)) {
                    this.hostWhite.add(s);
                }
            }
        }
        return this;
    }

    /**
     * Follows the same append-and-skip-duplicates rule as setHostWhite.
     */
    public NetOptions setHostCerWhite(String[] hostCerWhite) {

        if (hostCerWhite != null && hostCerWhite.length > 0) {
            for (String s : hostCerWhite) {
                if (!this.hostCerWhite.contains(s)) {
                    this.hostCerWhite.add(s);
                }
            }
        }
        return this;
    }

    protected List<Interceptor> getInterceptors() {
        return interceptors;
    }

    protected List<Interceptor> getLastInterceptors() {
        return lastInterceptors;
    }

    protected Map<String, String> getCommonParams() {
        return commonParams;
    }

    protected Map<String, String> getCommonHeaders() {
        return commonHeaders;
    }

    protected int getConnectTimeout() {
        return connectTimeout;
    }

    protected int getReadTimeout() {
        return readTimeout;
    }

    protected int getWriteTimeout() {
        return writeTimeout;
    }

    protected TimeUnit getTimeUnit() {
        return timeUnit;
    }

    protected int getCacheSize() {
        return cacheSize;
    }

    protected String getCacheDir() {
        return cacheDir;
    }

    /**
     * Returns null when no pins were given.
     */
    protected List<byte[]> getPkCers() {
        return pkCers;
    }

    /**
     * This is the live list that the hostname verifier reads on each handshake.
     */
    protected List<String> getHostWhite() {
        return hostWhite;
    }

    protected List<String> getHostCerWhite() {
        return hostCerWhite;
    }
}
