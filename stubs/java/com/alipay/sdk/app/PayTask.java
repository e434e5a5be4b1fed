// Stand-in for the Alipay SDK's PayTask: there is no Alipay app or cashier here, so every payment
// ends unpaid, as when the user leaves the cashier (resultStatus 6001). A test may put in a Cashier
// that plays the Alipay app; nothing outside the tests does.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Plays the Alipay app: pays the order string and answers as payV2 does. */
    public interface Cashier {
        Map<String, String> pay(String orderInfo);
    }

    public static Cashier cashier;

    public PayTask(Activity activity) {
    }

    /** Called off the main thread, like the real one; answers at once. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        if (cashier != null) {
            return cashier.pay(orderInfo);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付未完成");
        return result;
    }
}
