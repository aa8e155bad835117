/*
 * Serializable request fields carrying a user's id and name.
 */
package com.elbevio.america.activity.common.http;

import java.io.Serializable;

public class NimTokenReq implements Serializable {

    public String tal_id;   // 用户id
    public String name;     // 用户名称
}
