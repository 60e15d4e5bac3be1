/*
 * Stand-in for Huawei push (com.huawei.hms.support.api.push.HuaweiPush). Huawei's services are not
 * on this device, so a token request never gets a token.
 */
package com.huawei.hms.support.api.push;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;

public final class HuaweiPush {

    public static final String PUSH_API = "HuaweiPush.API";

    public static final class HuaweiPushApi {
        public static PendingResult<TokenResult> getToken(HuaweiApiClient client) {
            return new PendingResult<>(new TokenResult(null));
        }
    }
}
