/*
 * Logs a user into IM through TIMManager. It builds a TIMUser from the given identifier plus the
 * same two numbers ImInitializer passes to init. It only prints the outcome and returns nothing to
 * the caller.
 */
package com.raldevan.wenchou.activity.live.room;

import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.TIMUser;

public class ImLogin {
    public static void login(final String identifier, final String sig) {
        TIMUser user = new TIMUser();
        user.setAccountType(String.valueOf(15217));
        user.setAppIdAt3rd(String.valueOf(1400039280));
        user.setIdentifier(identifier);
        // The sig is passed through unchanged, and the caller learns of a failure only from the
        // printed code and description.
        TIMManager.getInstance().login(1400039280, user, sig,
                new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        System.out.println("登录失败IM--->" + code + "------" + desc);
                    }

                    @Override
                    public void onSuccess() {
                        System.out.println("登录成功IM--------" + identifier);
                    }
                });
    }
}
