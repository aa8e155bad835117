/*
 * Parcelable audio record built on AudioModel that writes and reads audio_id, audio_title,
 * course_id and course_title in that order. ready_count, from and any AudioModel state are not
 * written to the parcel, so they come back unset after a round trip through a Parcel.
 */
package com.elbevio.america.activity.mvp.parentclass.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrora.xes.app.player.model.AudioModel;

public class ParentAudioModel extends AudioModel implements Parcelable {

    public int audio_id;//音频id
    public String audio_title;//音频标题
    public int course_id;//课程id
    public String course_title;
    public String ready_count;
    public String from;

    public ParentAudioModel() {
    }

    /**
     * Reads must follow the exact order and types that writeToParcel writes. Changing one side
     * without the other misaligns every later field.
     */
    public ParentAudioModel(Parcel in) {
        audio_id = in.readInt();
        audio_title = in.readString();
        course_id = in.readInt();
        course_title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(audio_id);
        dest.writeString(audio_title);
        dest.writeInt(course_id);
        dest.writeString(course_title);
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<ParentAudioModel> CREATOR = new Creator<ParentAudioModel>() {
        @Override
        public ParentAudioModel createFromParcel(Parcel in) {
            return new ParentAudioModel(in);
        }

        @Override
        public ParentAudioModel[] newArray(int size) {
            return new ParentAudioModel[size];
        }
    };

}
