package com.elbevio.america.activity.mvp.usercenter.model;

//刷新地址
public class RefreshAddress {
}
