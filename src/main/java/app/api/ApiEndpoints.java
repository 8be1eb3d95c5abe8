package app.api;

import app.config.ViewBindingUtils;

public abstract class ApiEndpoints {
    /**
     * Every URL is built once at class load from getBaseUrl, which must end with a slash because
     * none of the paths start with one.
     */
    public static final String loginUrl = ViewBindingUtils.getBaseUrl().concat("auth/login");
    public static final String registerOtpUrl = ViewBindingUtils.getBaseUrl().concat("membership/register-otp");
    public static final String registerUrl = ViewBindingUtils.getBaseUrl().concat("membership/register");
    /**
     * Unlike the others, this path ends in a slash, so whatever is appended becomes a new path
     * segment.
     */
    public static final String otpRequestUrl = ViewBindingUtils.getBaseUrl().concat("auth/otp/request/");
    public static final String otpLoginUrl = ViewBindingUtils.getBaseUrl().concat("auth/otp/login");
    public static final String forgotPasswordUrl = ViewBindingUtils.getBaseUrl().concat("membership/forgot-password/request-change");
}
