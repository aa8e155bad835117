package com.garrora.xes.app.usercenter.model;

import java.io.Serializable;

/**
 * Body of POST /v1/im/users: the student whose IM account is wanted.
 */
public class NimTokenReq implements Serializable {
    public String tal_id;
    public String name;
}
