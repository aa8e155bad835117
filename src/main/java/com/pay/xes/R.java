package com.pay.xes;

public final class R {
}
