/*
 * Grade and subject filter options as two lists of ScFilterBean, each holding an id and a name
 * string. The sample payload has no isSelected key, so each entry's flag keeps its false default
 * until set.
 */
package com.elbevio.america.activity.mvp.selectcourse.model;

import java.io.Serializable;
import java.util.List;

public class ScFilterListBean implements Serializable
{
    /**
     * grades : [{"id":"7","name":"初中"},{"id":"8","name":" 高中"},{"id":"24","name":"初中/高中"}]
     * subjects : [{"id":"17","name":"语文"},{"id":"18","name":"数学"},{"id":"19","name":"英语"},{"id":"14","name":"物理"},{"id":"15","name":"化学"},{"id":"16","name":"生物"},{"id":"25","name":"科学"},{"id":"20","name":"美国高考"},{"id":"21","name":"SAT"},{"id":"22","name":"MCAT"},{"id":"35","name":"LSAT"},{"id":"23","name":"托福"},{"id":"41","name":"思维提升"},{"id":"1","name":"综合"},{"id":"39","name":"写作"},{"id":"36","name":"IB"}]
     */

    public List<ScFilterBean> grades; //年级
    public List<ScFilterBean> subjects; //学科

}
