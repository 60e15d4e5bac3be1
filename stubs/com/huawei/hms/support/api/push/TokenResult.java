/*
 * Stand-in for Huawei push's TokenResult (com.huawei.hms.support.api.push). The token is null
 * when none was issued.
 */
package com.huawei.hms.support.api.push;

public class TokenResult {

    public static class TokenResp {
        private final String token;

        TokenResp(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }
    }

    private final TokenResp tokenRes;

    TokenResult(String token) {
        this.tokenRes = new TokenResp(token);
    }

    public TokenResp getTokenRes() {
        return tokenRes;
    }
}
