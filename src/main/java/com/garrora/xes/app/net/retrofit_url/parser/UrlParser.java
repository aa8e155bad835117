package com.garrora.xes.app.net.retrofit_url.parser;

import okhttp3.HttpUrl;

/**
 * 链接解析接口
 * <p>
 * the interface creates a new HttpUrl by parsing baseUrl and domainUrl
 */
public interface UrlParser {

    /**
     * Parse a BaseUrl according to the given DomainUrl
     *
     * @param url      DomainUrl
     * @param baseUrl  BaseUrl
     * @return the new BaseUrl
     */
    HttpUrl parseUrl(HttpUrl url, HttpUrl baseUrl);
}
