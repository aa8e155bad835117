package com.elbevio.america.activity.mvp.courcedetail.model;

import java.io.Serializable;

/**
 * A teacher (or the tutor, isTutor) shown on a class card: name, full avatar url and teacher id,
 * plus the "1"/"0" flags telling whether a teacher or tutor video exists.
 */
public class TeacherHeadBean implements Serializable {

    private String name;
    private String url;
    private String teacher_id;
    public boolean isTutor;
    public String has_teacher_video;
    public String has_tutor_videol;

    public TeacherHeadBean(String name, String url, String id) {
        this.name = name;
        this.url = url;
        this.teacher_id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }
}
