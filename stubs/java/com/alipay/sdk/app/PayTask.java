// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app). No payment can be made here: every
// order answers unpaid (status 4000, payment failed).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={4000};memo={Alipay is not available};result={}";
    }
}
