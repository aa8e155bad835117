/*
 * Gson-mapped record whose JSON keys id, name, pic and type bind to id, nickName, avatarUrl and
 * userType.
 */
package com.garrora.xes.app.message.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GroupInfo implements Serializable{

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String nickName;

    @SerializedName("pic")
    public String avatarUrl;

    @SerializedName("type")
    public String userType;



}
