package app.api;

import app.config.ServerConfig;

/**
 * Holds the server endpoint URLs, each built once at class load by appending a fixed path to
 * ServerConfig.getBaseUrl(). The paths have no leading slash, so any separator must come from the
 * base URL, and later changes to the base URL are not seen here.
 */
public abstract class ApiEndpoints {
    public static final String loginUrl = ServerConfig.getBaseUrl().concat("auth/login");
    public static final String registerOtpUrl = ServerConfig.getBaseUrl().concat("membership/register-otp");
    public static final String registerUrl = ServerConfig.getBaseUrl().concat("membership/register");
    public static final String otpRequestUrl = ServerConfig.getBaseUrl().concat("auth/otp/request/");
    public static final String otpLoginUrl = ServerConfig.getBaseUrl().concat("auth/otp/login");
    public static final String forgotPasswordUrl = ServerConfig.getBaseUrl().concat("membership/forgot-password/request-change");
}
