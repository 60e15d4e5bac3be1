/*
 * Each instance holds one code, fixed at construction, and both of its messages are derived from
 * that code.
 */
package com.garvarel.exception;

/** Why fingerprint checking cannot go on; getDisplayMessage() is the text shown to the user. */
public class FPerException extends Exception {

    public static final int SYSTEM_API_ERROR = 1;
    public static final int PERMISSION_DENIED_ERROR = 2;
    public static final int HARDWARE_MISSING_ERROR = 3;
    public static final int KEYGUARD_NOT_SECURE_ERROR = 4;
    public static final int NO_FINGERPRINTS_ENROLLED_ERROR = 5;
    /** The sensor locked itself after too many failed tries. */
    public static final int FINGERPRINTS_FAILED_ERROR = 6;

    private final int code;

    public FPerException(int code) {
        this.code = code;
    }

    public String getDisplayMessage() {
        switch (code) {
            case SYSTEM_API_ERROR:
                return "系统API小于23，不支持指纹识别功能";
            case PERMISSION_DENIED_ERROR:
                return "未开启指纹识别权限";
            case HARDWARE_MISSING_ERROR:
                return "您的手机不支持指纹登录";
            case KEYGUARD_NOT_SECURE_ERROR:
                return "请先开启密码锁屏";
            case NO_FINGERPRINTS_ENROLLED_ERROR:
                return "请先录入指纹";
            // Covers FINGERPRINTS_FAILED_ERROR and any code not listed.
            default:
                return "指纹认证失败";
        }
    }

    /**
     * Returns the same text, so handlers and logs that read the usual message see what the user
     * sees.
     */
    @Override
    public String getMessage() {
        return getDisplayMessage();
    }
}
