package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;

/**
 * A school of a district (/v1/school/list): sid and sname. letters is the client's index letter
 * (A-Z or "#") that the school list sorts and jumps by.
 */
public class SchoolBean implements Serializable {

    private String sid;
    private String sname;
    private String letters;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }
}
