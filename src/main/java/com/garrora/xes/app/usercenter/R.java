package com.garrora.xes.app.usercenter;

public final class R {
}
