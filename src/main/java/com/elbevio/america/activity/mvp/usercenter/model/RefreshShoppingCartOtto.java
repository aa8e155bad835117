package com.elbevio.america.activity.mvp.usercenter.model;

//刷新购物车列表动作
public class RefreshShoppingCartOtto {
}
