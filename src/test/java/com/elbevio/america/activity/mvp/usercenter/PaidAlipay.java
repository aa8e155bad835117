package com.elbevio.america.activity.mvp.usercenter;

import com.alipay.sdk.app.PayTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Tests only: Alipay where the payment goes through (the stand-in in stubs/ answers "cancelled").
 * As Alipay does, it tells the merchant's server of the payment (the order string's notify_url,
 * with out_trade_no, total_amount and trade_status TRADE_SUCCESS), then answers the app 9000.
 * Used with {@code @Config(shadows = PaidAlipay.class)}.
 */
@Implements(PayTask.class)
public class PaidAlipay {

    @Implementation
    public String pay(String orderInfo, boolean isShowPayLoading) {
        notifyPaid(orderInfo);
        return "resultStatus={9000};memo={};result={}";
    }

    /** What Alipay's servers do once an order string is paid: tell its notify_url. */
    public static void notifyPaid(String orderInfo) {
        Map<String, String> order = new HashMap<>();
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            order.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        String notice = "out_trade_no=" + order.get("out_trade_no") + "&total_amount=" + order.get("total_amount")
                + "&trade_status=TRADE_SUCCESS";
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(order.get("notify_url")).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(notice.getBytes(StandardCharsets.UTF_8));
            }
            if (c.getResponseCode() != 200) {
                throw new IllegalStateException("the merchant's server refused the notice: " + c.getResponseCode());
            }
            c.getInputStream().close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
