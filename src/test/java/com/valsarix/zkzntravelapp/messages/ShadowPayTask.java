package com.valsarix.zkzntravelapp.messages;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.alipay.sdk.app.PayTask;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import apiserver.ApiServer;

/**
 * Registered for every test in robolectric.properties (one sandbox, so one API stand-in). The stand-in's
 * unpaid answer stands unless a test sets {@link #payingTo}: then the user pays, Alipay tells that server
 * (its notify) and answers 9000.
 */
@Implements(PayTask.class)
public class ShadowPayTask {
    public static ApiServer payingTo;

    @RealObject
    private PayTask real;

    @Implementation
    protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
        if (payingTo == null) return reflector(PayTaskReflector.class, real).payV2(orderInfo, showLoading);
        payingTo.messages.alipayNotify(orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("memo", "");
        return result;
    }

    @ForType(PayTask.class)
    interface PayTaskReflector {
        @Direct
        Map<String, String> payV2(String orderInfo, boolean showLoading);
    }
}
