package com.raldevan.wenchou.wxapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 支付宝支付. The Alipay SDK is not part of this build (stand-in: nothing to pay with), so an order
 * string comes back as cancelled by the user (6001) and an empty one as failed (4000). Only a test's
 * own call to setNextResultForTest changes the outcome of the next payment. Results arrive on the
 * main thread.
 */
public class AlipayHelper {
    public static final int RESULT_SUCCESS = 9000;
    public static final int RESULT_PENDING = 8000;
    public static final int RESULT_FAILED = 4000;
    public static final int RESULT_CANCELED = 6001;

    private static Integer nextResult;

    private final Context context;
    private final String orderInfo;
    private final AlipayCallback callback;

    public interface AlipayCallback {
        void onSuccess();

        void onPending();

        void onError(int errorCode);

        void onCancel();
    }

    public AlipayHelper(Context context, String orderInfo, AlipayCallback callback) {
        this.context = context;
        this.orderInfo = orderInfo;
        this.callback = callback;
    }

    /** Test hook: the resultStatus (9000, 8000, 4000, 6001...) of the next payment only. */
    public static void setNextResultForTest(int resultStatus) {
        nextResult = resultStatus;
    }

    public void pay() {
        int result = RESULT_CANCELED;
        if (orderInfo == null || orderInfo.trim().length() == 0) {
            result = RESULT_FAILED;
        } else if (nextResult != null) {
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
                if (code == RESULT_SUCCESS) {
                    callback.onSuccess();
                } else if (code == RESULT_PENDING) {
                    callback.onPending();
                } else if (code == RESULT_CANCELED) {
                    callback.onCancel();
                } else {
                    callback.onError(code);
                }
            }
        });
    }
}
