package com.elbevio.america.activity.utils;

import com.elbevio.america.activity.mvp.selectcourse.model.FilterItem;

import java.util.Comparator;

public class CompareSort implements Comparator<FilterItem> {
    @Override
    public int compare(FilterItem user1, FilterItem user2) {
        int result = 0;
        try {
            // '#' entries come before all others, and two '#' entries compare equal.
            if ("#".equals(user1.letter) || "#".equals(user2.letter)) {
                if (user1.letter == null || !user1.letter.equals(user2.letter)) {
                    result = "#".equals(user1.letter) ? -1 : 1;
                }
            } else {
                // Only the first character is compared, so "Ab" and "Az" count as equal.
                if (!user1.letter.equals(user2.letter))
                    result = (user1.letter.charAt(0) + "").compareTo(user2.letter.charAt(0) + "");
            }
        } catch (Exception e) {
            // A null or empty letter throws here, and the pair is treated as equal (0).
            e.printStackTrace();
        }
        return result;
    }
}
