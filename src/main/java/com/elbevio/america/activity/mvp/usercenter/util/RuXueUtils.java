/*
 * Flattens an EvauationInfo into a string map of request parameters. Eight fields are copied under
 * fixed keys, for example stu_id becomes stuId and getIsApp goes under ifApp. A ninth entry,
 * version, is always set to 2.
 */
package com.elbevio.america.activity.mvp.usercenter.util;

import com.elbevio.america.activity.mvp.courcedetail.model.EvauationInfo;

import java.util.HashMap;
import java.util.Map;

public class RuXueUtils {

    public static Map<String, String> getParamsMap(EvauationInfo data) {
        // HashMap accepts null values, so a field that is unset still appears as a key, with a
        // null value.
        Map<String,String> map = new HashMap<>();
        map.put("uid", data.getUid());
        map.put("name", data.getName());
        map.put("code", data.getCode());
        map.put("card", data.getCard());
        map.put("stuId", data.getStu_id());
        map.put("gradeId", data.getGrade_id());
        map.put("ifApp", data.getIsApp());
        map.put("version", "2");
        map.put("key", data.getKey());

        return map;
    }

}
