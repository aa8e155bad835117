package com.elbevio.america.activity.common.http;

/**
 * Base host addresses for each deployment environment: development, integration, pre-release,
 * production and the beta update build.
 */
public interface Urls {
    //开发环境地址
    String DEFAULT_HOST_TEST = "https://gamma-api.example";

    //联调环境地址
    String DEFAULT_HOST_EXTERNAL = "https://external-test.example";

    //准生产环境地址
    String DEFAULT_HOST_PRE_RELEASE = "https://pre-release-api.example";

    //生产环境地址
    String DEFAULT_HOST_RELEASE = "https://api.example";

    //覆盖更新环境地址
    String DEFAULT_HOST_BETA = "https://beta-api.example";

}
