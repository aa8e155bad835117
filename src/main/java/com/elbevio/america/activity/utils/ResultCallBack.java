/*
 * Request callback: progress arrives through onLoading with an upload flag, and the outcome
 * through onFailure or a typed onSuccess.
 */
package com.elbevio.america.activity.utils;

/**
 * 类描述：请求结果统一回调
 *
 */
//传入泛型,T指代Object
public interface ResultCallBack<T> {

	public void onLoading(long total, long current, boolean isUploading);
    /**
     * 请求失败
     * @param e
     */
    public void onFailure(Exception e, String str);

    /**
     * 请求成功
     */
    public void onSuccess(T result);
}
