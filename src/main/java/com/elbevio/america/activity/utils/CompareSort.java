/*
 * Orders filter items by the first character of their letter, with '#' ahead of every other
 * letter.
 */
package com.elbevio.america.activity.utils;

import com.elbevio.america.activity.mvp.selectcourse.model.FilterItem;

import java.util.Comparator;

public class CompareSort implements Comparator<FilterItem> {
    @Override
    public int compare(FilterItem o1, FilterItem o2) {
        int result = 0;
        try {
            // When either side is '#', equal letters give 0 and otherwise the '#' side sorts
            // first. Any exception, such as a null or empty letter outside the '#' case, is logged
            // and yields 0.
            if ("#".equals(o1.letter) || "#".equals(o2.letter)) {
                if (o1.letter == null || !o1.letter.equals(o2.letter)) {
                    result = "#".equals(o1.letter) ? -1 : 1;
                }
            } else {
                if (!o1.letter.equals(o2.letter))
                    result = (o1.letter.charAt(0) + "").compareTo(o2.letter.charAt(0) + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
