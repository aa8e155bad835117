/*
 * Serializable term entry whose selected flag starts false.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;

public class ReportItem implements Serializable {
    public String rt_term_id;
    public String rt_year;
    public String term_name;
    public boolean selected = false;
}
