/*
 * Parcelable home-column item of public fields, eight strings and two ints, written and read back
 * in one shared order, with no logic beyond that round trip.
 */
package com.elbevio.america.activity.mvp.navigator.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeCloumnEntity implements Parcelable {
    /**
     * Parcelable's required factory: createFromParcel runs the protected Parcel constructor, and
     * newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<HomeCloumnEntity> CREATOR = new Parcelable.Creator<HomeCloumnEntity>() {
        @Override
        public HomeCloumnEntity createFromParcel(Parcel in) {
            return new HomeCloumnEntity(in);
        }

        @Override
        public HomeCloumnEntity[] newArray(int size) {
            return new HomeCloumnEntity[size];
        }
    };
    public String title;
    public int type;
    public int priority;
    public String materialUrl;
    public String createTime;
    public String bigImageUrl;
    public String smallImageUrl;
    public String videoUrl;
    public String imageUrl;
    public String leftLowerSign;

    /**
     * Leaves every field at its default: strings null, type and priority 0.
     */
    public HomeCloumnEntity() {

    }

    /**
     * Field order here must match writeToParcel exactly, including the two ints read right after
     * title; a mismatch makes readString and readInt consume the wrong slots.
     */
    protected HomeCloumnEntity(Parcel in) {
        this.title = in.readString();
        this.type = in.readInt();
        this.priority = in.readInt();
        this.materialUrl = in.readString();
        this.createTime = in.readString();
        this.bigImageUrl = in.readString();
        this.smallImageUrl = in.readString();
        this.videoUrl = in.readString();
        this.imageUrl = in.readString();
        this.leftLowerSign = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeInt(this.type);
        dest.writeInt(this.priority);
        dest.writeString(this.materialUrl);
        dest.writeString(this.createTime);
        dest.writeString(this.bigImageUrl);
        dest.writeString(this.smallImageUrl);
        dest.writeString(this.videoUrl);
        dest.writeString(this.imageUrl);
        dest.writeString(this.leftLowerSign);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }
}
