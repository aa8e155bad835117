/*
 * Parcelable record of one evaluation's link, state, title, content and level. writeToParcel and
 * the protected constructor must handle the five strings in the same order, because a Parcel is
 * read back by position. CREATOR connects that constructor to Android's unparcelling.
 */
package com.elbevio.america.activity.mvp.courcedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EvauationUrl implements Parcelable {
    public String url;

    public String state; // 用于区分每个状态的测评状态
    public String title;
    public String content;
    public String current_level; // 当前各个状态的级别

    @Override
    public int describeContents() {
        // 0 means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order differs from declaration order: url is declared first but written fourth.
        // Any new field must be added at the same position here and in the constructor.
        dest.writeString(this.state);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.url);
        dest.writeString(this.current_level);
    }

    public EvauationUrl() {
    }

    protected EvauationUrl(Parcel in) {
        this.state = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.url = in.readString();
        this.current_level = in.readString();
    }

    public static final Parcelable.Creator<EvauationUrl> CREATOR = new Parcelable.Creator<EvauationUrl>() {
        @Override
        public EvauationUrl createFromParcel(Parcel source) {
            return new EvauationUrl(source);
        }

        @Override
        public EvauationUrl[] newArray(int size) {
            return new EvauationUrl[size];
        }
    };
}
