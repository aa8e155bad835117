/*
 * Carries a single public int count, zero until a caller sets it.
 */
package com.elbevio.america.activity.mvp.navigator.model;

public class UserCenterShopEvent {

    public int count;  //购物车 数量
}
