/*
 * Serializable holder for a school's id, name and district strings; toString lists all three in
 * single quotes inside ReadSchoolBean{...}, printing null for unset fields.
 */
package com.elbevio.america.activity.mvp.navigator.model;

import java.io.Serializable;

public class ReadSchoolBean implements Serializable {

    public String schoolId;
    public String schoolName;
    public String schoolDistrict;

    @Override
    public String toString() {
        return "ReadSchoolBean{" +
                "schoolId='" + schoolId + '\'' +
                ", schoolName='" + schoolName + '\'' +
                ", schoolDistrict='" + schoolDistrict + '\'' +
                '}';
    }
}
