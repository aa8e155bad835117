/*
 * Holds one rating option: its label and a star score, plus public star_id and star_num that no
 * constructor sets. The two-argument constructor fills only option and star_score, and toString
 * prints just those two.
 */
package com.elbevio.america.activity.mvp.message.model;

import java.io.Serializable;

public class EvaluateOptions implements Serializable {
    public String option;    //选项
    public int star_score;  //星星 分数 =1;,可选择的有1~ 星星个数
    public int star_id;     //星星 id
    public int star_num;        // 初始化 5个星星   0代表没有点亮，1代表点亮

    public EvaluateOptions() {
    }

    public EvaluateOptions(String option, int star_score) {
        this.option = option;
        this.star_score = star_score;
    }

    @Override
    public String toString() {
        return "{" +
                "option='" + option + '\'' +
                ", star_score=" + star_score +
                '}';
    }
}
