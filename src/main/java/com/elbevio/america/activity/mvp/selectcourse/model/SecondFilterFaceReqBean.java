/*
 * Adds teacher and venue choices to the online filter bean. The ids start as empty strings, and
 * both names start as the hk_unlimit string resource, so a fresh bean shows that text for teacher
 * and venue until a choice is made.
 */
package com.elbevio.america.activity.mvp.selectcourse.model;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;

public class SecondFilterFaceReqBean extends SecondFilterOnlineReqBean
{

    private String teaId = "";
    private String venueId = "";
    /**
     * These initializers run right after super(...) returns, so XesAPP.getInstance() must return a
     * live application whenever this class or a subclass is created; otherwise getString throws
     * NullPointerException.
     */
    private String teaName = XesAPP.getInstance().getString(R.string.hk_unlimit);
    private String venueName =  XesAPP.getInstance().getString(R.string.hk_unlimit);

    public SecondFilterFaceReqBean(PYSecondFilterRequestParam requestParam) {
        super(requestParam);
    }

    public SecondFilterFaceReqBean() {
    }

    public String getTeaId() {
        return teaId;
    }

    public void setTeaId(String teaId) {
        this.teaId = teaId;
    }

    public String getVenueId() {
        return venueId;
    }

    public void setVenueId(String venueId) {
        this.venueId = venueId;
    }

    public String getTeaName() {
        return teaName;
    }

    public void setTeaName(String teaName) {
        this.teaName = teaName;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }
}
