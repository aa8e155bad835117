/*
 * Builds signed request parameter maps. Common parameters (client type 2, version 1.0, and the
 * stored lat, lng and token) are merged with call-specific ones. A sign entry is then added as the
 * MD5 of all pairs sorted by key. main prints a sample bean's signature beside a combined map
 * built from the same fields, so the two can be compared by hand.
 */
package com.elbevio.america.activity.common.http;

import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.ecryption.MD5Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RequestParamUtils {

    public static void main(String[] args) {
        UserBean bean = new UserBean();
        bean.setUserName("sampleuser");
        bean.setAge("12");
        System.out.println(bean.getSign());

        Map<String, String> map = new HashMap<>();
        map.put("userName", "sampleuser");
        map.put("age", "12");
        Map<String, String> resMap = getCombineParamsMap(map);

        System.out.println(resMap);
    }

    public static Map<String, String> getCombineParamsMap(Map<String, String> map) {
        Map<String, String> resMap = new HashMap<>();
        Map<String, String> commonParamsMap = buildCommonParamsMap();
        resMap.putAll(commonParamsMap);
        // Caller entries are put after the common ones, so a caller's v or token overrides the
        // default, e.g. v=2.0 replaces 1.0.
        resMap.putAll(map);
        // Signing runs on the merged map, so the sign covers common and caller fields alike.
        generateSignIno(resMap);
        return resMap;
    }

    /**
     * 生成签名 包括 sign字段
     */
    public static void generateSignIno(Map<String, String> params) {
        List<String> list = new ArrayList<>();
        Iterator<String> it = params.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            list.add(key);
        }
        // Keys are sorted in natural String order (case-sensitive, uppercase before lowercase), so
        // the signature does not depend on HashMap order.
        Collections.sort(list);
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            // Each pair is prefixed by "&", so the signed text starts with one, e.g. {b=2, a=1}
            // gives "&a=1&b=2"; a null value is appended as the text "null".
            buffer.append("&").append(list.get(i)).append("=").append(params.get(list.get(i)));
        }
        // Any sign entry already present is included in the signed text and then overwritten.
        params.put("sign", MD5Utils.encodeMD5(buffer.toString()));

    }

    /**
     * Build common query params map.
     *
     * @return the map
     */
    public static Map<String, String> buildCommonParamsMap() {
        Map<String, String> params = new HashMap<>();
        params.put("client_type", String.valueOf(2));
        params.put("v", "1.0");
        // Location and token are read from stored preferences each time the map is built.
        params.put("lat", PreferenceUtil.getStr("lat"));
        params.put("lng", PreferenceUtil.getStr("lng"));
        params.put("token", PreferenceUtil.getStr("token"));

        return params;
    }

    /**
     * 继承CommonRequestParam
     */
    static class UserBean extends CommonRequestParam {
        private String age;
        private String userName;

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
