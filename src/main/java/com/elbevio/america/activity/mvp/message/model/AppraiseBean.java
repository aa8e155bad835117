package com.elbevio.america.activity.mvp.message.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Description : 服务评价
 */
public class AppraiseBean implements Serializable{
    public String token;
    public String card_id;
    public String show_name;

    /**
     * Kept as a string; "0" means no stars chosen yet.
     */
    public String star_num = "0";

    public String comment;  //课后点评

    public int evaluate_type; //评价类型	int 1：单课，2：课程包

    public String is_audit; //是否需要审核	String	Y：需要；N：无需
    public int call_back;   //是否需要回访	int 1：需要，0：不需要

    public ArrayList<EvaluateOptions> evaluate_options;

    /**
     * 1 is a trial class, 0 a paid class, matching ExtObject.class_type.
     */
    public int class_type;   // 付费课程，赠送课程  1 体验课  0 付费课

}
