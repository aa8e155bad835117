/*
 * Gson-mapped record for a file in a group. Each @SerializedName value must stay equal to its JSON
 * key, while the Java field names can change freely.
 */
package com.garrora.xes.app.message.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GroupFileInfo implements Serializable{

    /**
     * The JSON key id is bound to groupFileId.
     */
    @SerializedName("id")
    public String groupFileId;

    @SerializedName("groupFileCode")
    public String groupFileCode;

    @SerializedName("groupId")
    public String groupId;

    @SerializedName("type")
    public String fileType;

    @SerializedName("teacherId")
    public String teacherId;

    @SerializedName("teacherName")
    public String teacherName;

    @SerializedName("name")
    public String fileName;

    /**
     * Size arrives as text, with its unit in a separate field. Nothing here parses or converts it.
     */
    @SerializedName("size")
    public String fileSize;

    @SerializedName("unit")
    public String fileUnit;

    /**
     * Bound from the JSON key ossUrl.
     */
    @SerializedName("ossUrl")
    public String fileUrl;

    @SerializedName("thumbnailsUrl")
    public String thumbnailsUrl;

    @SerializedName("upTime")
    public String upTime;

    @SerializedName("area")
    public String area;
}
