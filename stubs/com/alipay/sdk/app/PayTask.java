/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android), which is not served
 * here. Only the members this app calls; see stubs/README.md.
 * Billing stand-in: there is no Alipay client to pay with, so every payment ends unpaid, answered
 * as the SDK answers a payment the user left: resultStatus 6001 ("user cancelled").
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Ignores both arguments and shows nothing; the real payV2 runs the Alipay payment the order
     * describes.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }

    public String getVersion() {
        return "stand-in";
    }
}
