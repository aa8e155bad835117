/*
 * Wraps a list of selected CurrentAmount entries. Only the nested entries are Parcelable, so each
 * one can travel through an Android Parcel while the outer type stays a plain bean.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elbevio.america.activity.common.BaseBean;

import java.util.List;

public class CurrentAmountRequest extends BaseBean {
    public List<CurrentAmount> selected;
    public static class CurrentAmount implements Parcelable{
        public String classId;
        public String isAllCourse;
        public List<String> stages;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the Parcel constructor below: classId, isAllCourse, then
            // stages. Reading in any other order would put values into the wrong fields.
            dest.writeString(this.classId);
            dest.writeString(this.isAllCourse);
            dest.writeStringList(this.stages);
        }

        public CurrentAmount() {
        }

        protected CurrentAmount(Parcel in) {
            this.classId = in.readString();
            this.isAllCourse = in.readString();
            // createStringArrayList reads back the list written by writeStringList, giving null
            // when a null list was written.
            this.stages = in.createStringArrayList();
        }

        public static final Parcelable.Creator<CurrentAmount> CREATOR = new Parcelable.Creator<CurrentAmount>() {
            @Override
            public CurrentAmount createFromParcel(Parcel source) {
                return new CurrentAmount(source);
            }

            @Override
            public CurrentAmount[] newArray(int size) {
                return new CurrentAmount[size];
            }
        };
    }
}
