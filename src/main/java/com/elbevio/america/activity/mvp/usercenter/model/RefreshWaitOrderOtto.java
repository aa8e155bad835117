package com.elbevio.america.activity.mvp.usercenter.model;

//刷新待支付列表动作
public class RefreshWaitOrderOtto {
}
