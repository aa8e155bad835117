/*
 * Response wrapper holding a single queryKey string.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

public class RefundLoopResponse {
    public String queryKey;
}
