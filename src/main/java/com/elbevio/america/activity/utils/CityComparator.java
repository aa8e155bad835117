/*
 * Orders city entries by their letter group, with '#' first and '@' last.
 */
package com.elbevio.america.activity.utils;

import com.elbevio.america.activity.mvp.login.model.AmericaCityBean;

import java.util.Comparator;

public class CityComparator implements Comparator<AmericaCityBean> {
    @Override
    public int compare(AmericaCityBean o1, AmericaCityBean o2) {
        //1 --->  @开头靠后
        //2 --->  其他开头字母都比#靠后
        if (o1.letters.equals(o2.letters)) return 0;
        // Example: o1 '#' against o2 'B' fails the inner test and returns -1, while o1 'B' against
        // o2 '#' returns 1.
        if (!o1.letters.equals("@") && !o2.letters.equals("#")) {
            if (!o1.letters.equals("#") && !o2.letters.equals("@"))
                return o1.letters.compareTo(o2.letters);
            else
                return -1;
        } else {
            return 1;
        }
    }
}
