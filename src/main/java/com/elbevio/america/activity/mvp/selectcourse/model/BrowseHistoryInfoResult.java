/*
 * Holds a browse-history response: a count and a list of BrowseHistoryInfo groups, each a date
 * string with its BrowseHistory entries. Only the nested types implement Serializable; the outer
 * class does not.
 */
package com.elbevio.america.activity.mvp.selectcourse.model;

import java.io.Serializable;
import java.util.List;

/**
 * Explain：浏览历史
 */

public class BrowseHistoryInfoResult {

    public int count;
    public List<BrowseHistoryInfo> list;

    public static class BrowseHistoryInfo implements Serializable{

        public String date;
        public List<BrowseHistory> list;
    }

    /**
     * Each entry extends SecondClassRoomModel. Values such as price and remaining quotas are kept
     * as strings, and history_timestamp is the only numeric time.
     */
    public static class BrowseHistory extends SecondClassRoomModel{

        public String user_id;
        public String cla_quota_num;
        public int type;
        public String class_type;
        public String history_time;
        public String course_id;
        public long history_timestamp;
        public String class_name;
        public String class_id;
        public String class_date;
        public String tag;
        public String remaining_quotas;
        public String subject;
        public String teacher;
        public String tutor;
        public String price;
        public String location;
        public String skip_url;
        public String titleName;
        public boolean isLast;
    }
}
