package com.elbevio.america.activity.common.http;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the request bodies sent as JSON. Its fields are the keys every such body carries:
 * token, client_type (2 = this app), and for paged lists page and pageSize.
 */
public class CommonRequestParam implements Serializable {

    public static final int DEFAULT_PAGE = 1;
    public static final int DEFAULT_PAGE_SIZE = 10;

    protected String token;

    protected String client_type = "2";

    protected int page = DEFAULT_PAGE;

    public int pageSize = DEFAULT_PAGE_SIZE;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getClient_type() {
        return client_type;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Moves on to the next page (load more).
     */
    public void nextPage() {
        page++;
    }

    /**
     * Back to the first page (refresh).
     */
    public void reSetPage() {
        page = DEFAULT_PAGE;
    }

    /**
     * Signature of this bean: every field of the bean (null ones left out) merged with the common
     * params, as RequestParamUtils signs a map.
     */
    public String getSign() {
        Map<String, String> params = new HashMap<>();
        Class<?> clazz = getClass();
        while (clazz != null && clazz != Object.class) {
            for (Field field : clazz.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    Object value = field.get(this);
                    if (value != null && !params.containsKey(field.getName())) {
                        params.put(field.getName(), String.valueOf(value));
                    }
                } catch (IllegalAccessException e) {
                    // setAccessible(true) above makes every declared field readable
                }
            }
            clazz = clazz.getSuperclass();
        }
        return RequestParamUtils.getCombineParamsMap(params).get("sign");
    }
}
