/*
 * Holds a parsed parent-course payload: grades, titles and a column whose course carries audio
 * specials and activities that each hold audios. convertToOneList flattens the activities' audio
 * lists into one display list. While flattening it sets showTitle and showLine on each audio in
 * place.
 */
package com.elbevio.america.activity.mvp.parentclass.model;

import com.garrora.xes.app.common.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ParentAudioEntity implements Serializable {
    public List<Grade> course_grades;
    public String title;
    public String course_title;
    public Column column;

    /**
     * Returns null, not an empty list, when activityList is null or empty. Null or empty
     * activities are skipped. For activities [A:{a1,a2}, B:{b1}] the result is a1 (title A, no
     * line), a2 (title "", line), b1 (title B, no line).
     */
    public List<Audio> convertToOneList(List<Activity> activityList) {
        List<Audio> returnList = null;
        if (activityList != null && !ListUtils.isEmpty(activityList)) {
            returnList = new ArrayList<>();
            for (int i = 0; i < activityList.size(); i++) {
                Activity activity = activityList.get(i);
                if (activity != null && !ListUtils.isEmpty(activity.list)) {
                    List<Audio> list = activity.list;
                    for (int i1 = 0; i1 < list.size(); i1++) {
                        Audio audio = list.get(i1);
                        // The title appears once per group, on its first audio. Every other audio
                        // gets an empty string rather than null.
                        audio.showTitle = i1 == 0 ? activity.title : "";
                        // The line goes under the last audio of an activity unless that activity
                        // sits at the last index of activityList.
                        audio.showLine = (i1 == list.size() - 1 && i != activityList.size() - 1);
                        returnList.add(audio);
                    }
                }
            }
        }
        return returnList;
    }

    public static class Column implements Serializable {
        public String title;
        public int type;
        public ParentCourse parent_course;
    }

    public static class Grade implements Serializable {
        public int code;
        public String name;

    }

    public static class ParentCourse implements Serializable {
        public List<Activity> list;
        public List<AudioSpecial> audio_special_list;
        public String url;
        public int play_count;
    }


    public static class AudioSpecial implements Serializable {
        public String image_url, special_id, title, url, special_type;

    }

    public static class Activity implements Serializable {
        public String title;
        public List<Audio> list;

    }

    public static class Audio implements Serializable {
        public String index,
                audio_title,//音频名称
                audio_url,
                special_id,
                special_type,
                url,
                audio_time,//音频时间
                audio_img_url;//音频图片地址
        public String audio_id;//音频id
        public String course_id;//课程id

        /**
         * showTitle and showLine are filled in by convertToOneList.
         */
        public String showTitle;
        public boolean showLine = false;
    }

}
