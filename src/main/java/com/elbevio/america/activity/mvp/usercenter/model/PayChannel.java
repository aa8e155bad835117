/*
 * A plain bean for one pay channel row: the server fills the code, name, promotion and
 * description, and the adapter flips checked as the user picks a row, so the list itself holds the
 * current choice.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;

/**
 * One pay channel offered by /v1/py/futurePay/type/list/v4. payTypeId is the channel code (14, 17,
 * 20, 100, 103, 105, 108, 109); checked is the client-side choice made in PayChannelAdapter.
 */
public class PayChannel implements Serializable {

    private int payTypeId;
    private String payTypeName;
    private String promotionText;
    public String describeText;
    /**
     * Starts false on each new instance; only setChecked changes it, so no row is marked until
     * something sets it.
     */
    private boolean checked;

    public int getPayTypeId() {
        return payTypeId;
    }

    public void setPayTypeId(int payTypeId) {
        this.payTypeId = payTypeId;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public String getPromotionText() {
        return promotionText;
    }

    public void setPromotionText(String promotionText) {
        this.promotionText = promotionText;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
