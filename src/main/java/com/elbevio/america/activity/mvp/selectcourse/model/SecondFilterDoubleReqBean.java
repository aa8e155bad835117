/*
 * Extends the face-to-face filter bean with a tutor id and name. The id starts empty and the name
 * starts as the hk_unlimit string resource, which is read from the XesAPP instance when the object
 * is built, so construction needs that instance to exist.
 */
package com.elbevio.america.activity.mvp.selectcourse.model;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;

public class SecondFilterDoubleReqBean extends SecondFilterFaceReqBean
{

    private String tutorTeaId ="";
    private String tutorTeaName = XesAPP.getInstance().getString(R.string.hk_unlimit);

    public SecondFilterDoubleReqBean(PYSecondFilterRequestParam requestParam) {
        super(requestParam);
    }

    public SecondFilterDoubleReqBean() {
    }

    public String getTutorTeaName() {
        return tutorTeaName;
    }

    public void setTutorTeaName(String tutorTeaName) {
        this.tutorTeaName = tutorTeaName;
    }

    public String getTutorTeaId() {
        return tutorTeaId;
    }

    public void setTutorTeaId(String tutorTeaId) {
        this.tutorTeaId = tutorTeaId;
    }
}
