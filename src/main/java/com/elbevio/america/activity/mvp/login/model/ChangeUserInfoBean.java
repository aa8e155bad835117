/*
 * Parcelable holder for the user fields grid, sex and username, so the bean can be put into an
 * Intent or Bundle.
 */
package com.elbevio.america.activity.mvp.login.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChangeUserInfoBean implements Parcelable {

    public String grid;
    public String sex;
    public String username;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order grid, sex, username must match the read order in the Parcel constructor,
        // or every value lands in the wrong field.
        dest.writeString(this.grid);
        dest.writeString(this.sex);
        dest.writeString(this.username);
    }

    public ChangeUserInfoBean() {
    }

    protected ChangeUserInfoBean(Parcel in) {
        this.grid = in.readString();
        this.sex = in.readString();
        this.username = in.readString();
    }

    /**
     * Parcel readers look up this static field by name to rebuild instances and arrays.
     */
    public static final Parcelable.Creator<ChangeUserInfoBean> CREATOR = new Parcelable.Creator<ChangeUserInfoBean>() {
        @Override
        public ChangeUserInfoBean createFromParcel(Parcel source) {
            return new ChangeUserInfoBean(source);
        }

        @Override
        public ChangeUserInfoBean[] newArray(int size) {
            return new ChangeUserInfoBean[size];
        }
    };
}
