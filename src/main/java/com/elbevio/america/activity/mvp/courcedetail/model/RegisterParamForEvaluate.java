/*
 * Bundles the parameters for the course evaluation call as thirteen string fields so they can
 * travel inside an Android Parcel. writeToParcel writes the fields in a fixed order, and the
 * Parcel constructor reads them back in that same order. CREATOR calls that constructor when the
 * platform rebuilds an instance.
 */
package com.elbevio.america.activity.mvp.courcedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RegisterParamForEvaluate implements Parcelable {
    //评课接口需要参数
    public String token;
    public String mkey;
    public String year;
    public String levelId;
    public String termId;
    public String termName;
    public String subjectId;
    public String subjectName;
    public String gradeId;
    public String gradeName;

    //班级id
    public String classId;
    public String classLevelDegreeId;
    public String classLevelId;

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes must match the reads in the Parcel constructor exactly. Adding
        // a field means one writeString and one readString at the same position; otherwise later
        // fields are read into the wrong members.
        dest.writeString(this.token);
        dest.writeString(this.mkey);
        dest.writeString(this.year);
        dest.writeString(this.levelId);
        dest.writeString(this.termId);
        dest.writeString(this.termName);
        dest.writeString(this.subjectId);
        dest.writeString(this.subjectName);
        dest.writeString(this.gradeId);
        dest.writeString(this.gradeName);
        dest.writeString(this.classId);
        dest.writeString(this.classLevelDegreeId);
        dest.writeString(this.classLevelId);
    }

    public RegisterParamForEvaluate() {
    }

    protected RegisterParamForEvaluate(Parcel in) {
        this.token = in.readString();
        this.mkey = in.readString();
        this.year = in.readString();
        this.levelId = in.readString();
        this.termId = in.readString();
        this.termName = in.readString();
        this.subjectId = in.readString();
        this.subjectName = in.readString();
        this.gradeId = in.readString();
        this.gradeName = in.readString();
        this.classId = in.readString();
        this.classLevelDegreeId = in.readString();
        this.classLevelId = in.readString();
    }

    /**
     * Required by Parcelable; newArray only allocates an array of nulls of the given size.
     */
    public static final Creator<RegisterParamForEvaluate> CREATOR = new Creator<RegisterParamForEvaluate>() {
        @Override
        public RegisterParamForEvaluate createFromParcel(Parcel source) {
            return new RegisterParamForEvaluate(source);
        }

        @Override
        public RegisterParamForEvaluate[] newArray(int size) {
            return new RegisterParamForEvaluate[size];
        }
    };
}
