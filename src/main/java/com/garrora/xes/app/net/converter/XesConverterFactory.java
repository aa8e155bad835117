/*
 * Retrofit converter factory wrapped around Gson's. responseBodyConverter takes the String type
 * and returns the body text, closing the body; every other response type and all request bodies go
 * to a GsonConverterFactory. That factory is built from the given Gson, or from GsonUtil.gson() in
 * create().
 */
package com.garrora.xes.app.net.converter;

import com.garrora.xes.app.common.utils.GsonUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Converters of the app's Retrofit: methods typed String (e.g. Flowable&lt;String&gt;) get the raw
 * response text, everything else is read and written as JSON with Gson.
 */
public final class XesConverterFactory extends Converter.Factory {

    private final GsonConverterFactory gsonFactory;

    private XesConverterFactory(Gson gson) {
        this.gsonFactory = GsonConverterFactory.create(gson);
    }

    public static XesConverterFactory create() {
        return new XesConverterFactory(GsonUtil.gson());
    }

    public static XesConverterFactory create(Gson gson) {
        return new XesConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // An exact match: only a response type of String itself gets the raw text.
        if (type == String.class) {
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws IOException {
                    try {
                        return value.string();
                    } finally {
                        // Closed in finally, so the body is released even when reading it fails.
                        value.close();
                    }
                }
            };
        }
        return gsonFactory.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Request bodies are always written by Gson, so a String argument is sent as a quoted JSON
        // string.
        return gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
