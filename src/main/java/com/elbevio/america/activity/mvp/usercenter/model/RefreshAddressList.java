package com.elbevio.america.activity.mvp.usercenter.model;

//刷新页面
public class RefreshAddressList {
}
