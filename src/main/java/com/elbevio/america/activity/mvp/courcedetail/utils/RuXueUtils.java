/*
 * Turns an EvauationInfo into a flat string map of request parameters by copying eight of its
 * fields and adding a fixed "version" entry of "2".
 */
package com.elbevio.america.activity.mvp.courcedetail.utils;

import com.elbevio.america.activity.mvp.courcedetail.model.EvauationInfo;

import java.util.HashMap;
import java.util.Map;

public class RuXueUtils {
    public static Map<String,String> getParamsMap(EvauationInfo evauationInfo){
        Map<String,String> param = new HashMap<>();
        param.put("uid",evauationInfo.getUid());
        param.put("name",evauationInfo.getName());
        param.put("code",evauationInfo.getCode());
        param.put("card",evauationInfo.getCard());
        param.put("stuId",evauationInfo.getStu_id());
        param.put("gradeId",evauationInfo.getGrade_id());
        // The key is "ifApp" while the value comes from getIsApp; a null getter result is stored
        // as a null entry, which HashMap allows.
        param.put("ifApp",evauationInfo.getIsApp());
        param.put("version","2");
        param.put("key",evauationInfo.getKey());
        return param;
    }
}
