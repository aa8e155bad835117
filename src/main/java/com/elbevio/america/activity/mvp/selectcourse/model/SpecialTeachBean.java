/*
 * Holds image, name, desc and url strings. The empty constructor leaves all four null, and the
 * four-argument constructor assigns them in that order.
 */
package com.elbevio.america.activity.mvp.selectcourse.model;

import java.io.Serializable;

/**
 *  特色教学：
 */

public class SpecialTeachBean  implements Serializable
{
    public String image;
    public String name;
    public String desc;
    public String url;

    public SpecialTeachBean() {
    }

    public SpecialTeachBean(String image, String name, String desc, String url) {
        this.image = image;
        this.name = name;
        this.desc = desc;
        this.url = url;
    }
}
