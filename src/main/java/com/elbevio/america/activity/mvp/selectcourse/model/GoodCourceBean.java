/*
 * Describes one course entry for display, with subject, grade, term, level, price and course-type
 * fields set directly. Two methods derive values from termShortId alone: getResById picks a label
 * image resource, and needLevel returns whether a level applies.
 */
package com.elbevio.america.activity.mvp.selectcourse.model;

import android.text.TextUtils;

import com.elbevio.america.activity.R;

import java.io.Serializable;

public class GoodCourceBean implements Serializable{
    public String subjectId;
    public String subjectName;

    public String gradeId;
    public String gradeName;
    public String title;
    public String termId;
    public String termName;
    public String termShortId;
    public String classlevelName;
    public String curriculumInfo;
    public String price;
    public String classdegree;
    public boolean showSubject = false;
    public int classType;
    public boolean needPriceSuffix;

    /**
     * Maps termShortId to a drawable in two steps, string to index and then index to an R.mipmap
     * id; for example "6" gives type 1 and the huodong label. Null, empty or any other value
     * leaves resId at 0, so 0 means no label matched.
     */
    public int getResById() {
        int type = -1;
        int resId = 0;
        if (!TextUtils.isEmpty(termShortId)) {
            switch (termShortId) {
                case "5":
                    type = 0;
                    break;
                case "6":
                    type = 1;
                    break;
                case "7":
                    type = 2;
                    break;
                default:
                    break;
            }
            switch (type) {
                case 0:
                    resId = R.mipmap.ic_sc_classlabel_duanqi;
                    break;
                case 1:
                    resId = R.mipmap.ic_sc_classlabel_huodong;
                    break;
                case 2:
                    resId = R.mipmap.ic_sc_classlabel_zhenduan;
                    break;
                default:
                    break;
            }
        }

        return resId;
    }

    /**
     * Returns false only for termShortId "1" to "4". A null value returns true early, which also
     * keeps the string switch from throwing NullPointerException, and any other value, such as
     * "5", stays true.
     */
    public boolean needLevel() {
        boolean need = true;
        if (termShortId == null) {
            return need;
        }
        switch (termShortId) {
            case "1":
                need = false;
                break;
            case "2":
                need = false;
                break;
            case "3":
                need = false;
                break;
            case "4":
                need = false;
                break;
            default:
                break;
        }
        return need;
    }
}
