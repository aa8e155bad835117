/*
 * Serializable evaluation submission whose public fields form the POST body sent by
 * EvaluationApis.
 */
package com.garrora.xes.app.message.session.model;

import java.io.Serializable;

public class EvaluationReq implements Serializable {
    public String evaluate_user_id;
    public int type;
    public String evaluator;
    public Object subitem_data;
    public String evaluate_content;
    public int score;

}
