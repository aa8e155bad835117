/*
 * Parcelable holder for a city entry with id, name, area, local_city and a selection flag.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.elbevio.america.activity.mvp.login.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CityChildenBean implements Parcelable {
    public String id;
    public String name;
    public String area;
    public String local_city;
    public boolean selected;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.area);
        dest.writeString(this.local_city);
        // selected travels as a byte, with true written as 1 and false as 0.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    public CityChildenBean() {
    }

    protected CityChildenBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.area = in.readString();
        this.local_city = in.readString();
        // Any nonzero byte reads back as true, so the 1 from writeToParcel restores selected =
        // true and 0 restores false.
        this.selected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CityChildenBean> CREATOR = new Parcelable.Creator<CityChildenBean>() {
        @Override
        public CityChildenBean createFromParcel(Parcel source) {
            return new CityChildenBean(source);
        }

        @Override
        public CityChildenBean[] newArray(int size) {
            return new CityChildenBean[size];
        }
    };
}
