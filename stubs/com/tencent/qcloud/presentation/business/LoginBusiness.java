/*
 * Stand-in for LoginBusiness of the Tencent IM demo's presentation library
 * (com.tencent.qcloud.presentation), which no registry serves: logs a user into the IM stand-in
 * and, once in, has TLSService remember that this user needs no new login.
 */
package com.tencent.qcloud.presentation.business;

import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.qcloud.tlslibrary.service.TLSService;

public class LoginBusiness {

    public static void loginIm(final String identify, String userSig, final TIMCallBack callBack) {
        TIMManager.getInstance().login(identify, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                TLSService.setLastErrno(code);
                callBack.onError(code, desc);
            }

            @Override
            public void onSuccess() {
                TLSService.getInstance().setLoggedIn(identify);
                callBack.onSuccess();
            }
        });
    }
}
