/*
 * Retrofit GET of a caller-given path. @Streaming leaves the body unbuffered, and encoded=true
 * keeps slashes unescaped.
 */
package com.elbevio.america.activity.mvp.update.progress;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

public interface DownloadApi {
    @Streaming
    @GET("{url}")
    Call<ResponseBody> retrofitDownload(@Path(encoded = true, value = "url") String fileUrl);
}
