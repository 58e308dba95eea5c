/*
 * Pauses a Tencent TXLivePusher while a phone call rings or is in progress, and resumes it when
 * the line goes idle again. It does this by reacting to call-state changes delivered by the
 * Android telephony system.
 */
package com.raldevan.wenchou.activity.liveccustomer.livecusutils;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.tencent.rtmp.TXLivePusher;

import java.lang.ref.WeakReference;

public class PusherPhoneStateListener extends PhoneStateListener {

    /**
     * Weak, so this listener does not keep the pusher alive. Once the pusher is collected, every
     * state change does nothing.
     */
    WeakReference<TXLivePusher> pusherRef;

    public PusherPhoneStateListener(TXLivePusher pusher) {
        this.pusherRef = new WeakReference<TXLivePusher>(pusher);
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        TXLivePusher pusher = pusherRef.get();
        // Ringing and offhook both pause, so an answered call pauses twice before idle resumes.
        // Any other state value does nothing.
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                if (pusher != null) {
                    pusher.resumePusher();
                }
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                if (pusher != null) {
                    pusher.pausePusher();
                }
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                if (pusher != null) {
                    pusher.pausePusher();
                }
                break;
        }
    }
}
