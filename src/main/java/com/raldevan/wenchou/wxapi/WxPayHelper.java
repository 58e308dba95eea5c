package com.raldevan.wenchou.wxapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * 微信支付. The WeChat app and its SDK are not part of this build (stand-in: nothing to pay with),
 * so a payment with complete parameters comes back as cancelled (ERR_USER_CANCEL) and one with
 * missing parameters as failed (ERR_COMM). Only a test's own call to setNextResultForTest changes
 * the outcome of the next payment. Results arrive on the main thread, as from WXPayEntryActivity.
 */
public class WxPayHelper {
    public static final int ERR_OK = 0;
    public static final int ERR_COMM = -1;
    public static final int ERR_USER_CANCEL = -2;

    private static final String[] REQUIRED = {"appId", "partnerId", "prepayId", "packageValue", "nonceStr", "timeStamp", "sign"};

    private static WxPayHelper instance;
    private static Integer nextResult;

    private final Context context;
    private final String appId;

    public interface WxPayCallback {
        void onSuccess();

        void onError(int errCode);

        void onCancel();
    }

    private WxPayHelper(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public static void init(Context context, String appId) {
        instance = new WxPayHelper(context.getApplicationContext(), appId);
    }

    public static WxPayHelper getInstance() {
        return instance;
    }

    /** Test hook: the result code (ERR_OK, ERR_COMM, ERR_USER_CANCEL) of the next payment only. */
    public static void setNextResultForTest(int errCode) {
        nextResult = errCode;
    }

    public void pay(Map<String, String> params, final WxPayCallback callback) {
        int result = ERR_USER_CANCEL;
        for (String key : REQUIRED) {
            String value = params == null ? null : params.get(key);
            if (value == null || value.length() == 0 || "null".equals(value)) {
                result = ERR_COMM;
            }
        }
        if (result != ERR_COMM && nextResult != null) {
            result = nextResult;
        }
        nextResult = null;
        final int code = result;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (code == ERR_OK) {
                    callback.onSuccess();
                } else if (code == ERR_USER_CANCEL) {
                    callback.onCancel();
                } else {
                    callback.onError(code);
                }
            }
        });
    }
}
