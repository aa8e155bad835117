/*
 * Groups a list of course entries under one subject id and subject name.
 */
package com.elbevio.america.activity.mvp.selectcourse.model;

import java.io.Serializable;
import java.util.List;

public class GoodCourceGroupBean  implements Serializable{
    public List<GoodCourceBean> content;
    public String subjectId;
    public String subjectName;
}
