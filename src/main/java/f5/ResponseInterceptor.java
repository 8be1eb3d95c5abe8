/*
 * An OkHttp interceptor that labels every outgoing request as JSON and reads the whole reply body
 * as text. It then passes on a rebuilt copy of the response or replaces it with a synthetic
 * code-666 response whose status message holds an error text. intercept drives the flow:
 * buildErrorResponse makes every synthetic reply, and extractMessage turns a server message, which
 * may wrap a JSON fragment, into the text placed there. Missing network, a cancelled call or a
 * failure while handling the request all end in the default error message.
 */
package f5;

import com.valdevel.component_base_network.baseDao.BaseApiDao;
import com.valdevel.component_base_network.baseDao.BaseErrorDao;
import com.valdevel.core.ValdevelApp;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

import okhttp3.Interceptor.Chain;
import app.network.NetworkUtil;
import kotlin.text.StringsKt;
import okio.BufferedSource;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import messages.ErrorMessages;

public final class ResponseInterceptor implements Interceptor {

    /**
     * Null input gives the default message. Text without both a {"message" marker and a closing
     * brace is returned unchanged. Otherwise the text between the first marker and the next brace
     * is rewrapped and parsed: Error: {"message":"Bad token"} x gives the fragment {"message":"Bad
     * token"} and returns Bad token. Gson parse errors are not caught here.
     */
    public static String extractMessage(String message) {
        String result = ErrorMessages.defaultMessage();
        if (message != null) {
            if (StringsKt.contains(message, "{\"message\"", false) && StringsKt.contains(message, "}", false)) {
                // A limit of 0 means no limit. get(1) is the text after the first marker, and
                // get(0) of the second split cuts it at its first closing brace, or keeps all of
                // it when no brace follows.
                String extractedJson = "{\"message\"" + StringsKt.split(StringsKt.split(message, new String[]{"{\"message\""}, false, 0).get(1), new String[]{"}"}, false, 0).get(0) + "}";
                BaseApiDao extractedObject = ValdevelApp.getGson().fromJson(extractedJson, BaseApiDao.class);
                // A null parse result and a null message field both fall back to the default text.
                if (extractedObject != null) {
                    String extractedMessage = extractedObject.getMessage();
                    if (extractedMessage != null) {
                        result = extractedMessage;
                    } else {
                        result = ErrorMessages.defaultMessage();
                    }
                } else {
                    result = ErrorMessages.defaultMessage();
                }
            } else {
                result = message;
            }
        }
        return result;
    }

    // Builds a synthetic response with code 666 that carries the error message.
    public static Response buildErrorResponse(Chain chain, String message) {
        BaseApiDao response = new BaseApiDao<>();
        response.setMessage(message);
        Response.Builder builder = new Response.Builder();
        builder.protocol(Protocol.HTTP_2);
        builder.code(666);
        builder.request(chain.request());
        // The body is empty and has no media type, so callers must read the error text from
        // message(), not from the body.
        builder.body(ResponseBody.create("", null));
        // Response.Builder.build requires a non-null message, so a null message argument makes
        // build throw.
        builder.message(message);
        return builder.build();
    }

    @Override
    public final Response intercept(Chain chain) {
        // Without network, or when the call is already cancelled, nothing is sent and the default
        // error response is returned.
        if (NetworkUtil.isNetworkAvailable() && !chain.call().isCanceled()) {
            try {
                Request request = chain.request();
                Request.Builder requestBuilder = request.newBuilder();
                // header replaces any Content-Type the caller set.
                requestBuilder.header("Content-Type", "application/json");
                Response response = chain.proceed(requestBuilder.build());
                ResponseBody body = response.body();
                if (body == null) {
                    return buildErrorResponse(chain, ErrorMessages.defaultMessage());
                }
                String content;
                // try-with-resources closes the source, so the original body is used up; later
                // steps work on the string and a new body.
                try (BufferedSource source = body.source()) {
                    MediaType contentType = body.contentType();
                    Charset charset;
                    if (contentType == null) {
                        charset = null;
                    } else {
                        charset = contentType.charset(Charsets.UTF_8);
                    }
                    // A byte order mark overrides the chosen charset. Otherwise the content type's
                    // charset is used, and UTF-8 when there is no content type or it names no
                    // charset.
                    content = source.readString(Util.readBomAsCharset(source, charset == null ? Charsets.UTF_8 : charset));
                }
                int code = response.code();
                // Empty bodies, and bodies with HTML or fatal-error markers, all end in the
                // default error response.
                if (content != null && content.length() != 0) {
                    if (!StringsKt.contains(content, "!DOCTYPE", false) && !StringsKt.contains(content, "<html", false)
                            && !StringsKt.contains(content, "<b>Fatal error</b>", false)) {
                        // Bodies carrying a message are passed on as successful unless unauthorized.
                        if (code != 401 && StringsKt.contains(content, "\"message\"", false)) {
                            // For example, a 500 reply with body {"message":"ok"} goes on with
                            // code 200, while a 401 keeps its code.
                            code = 200;
                        }
                        // This exact body is matched before parsing and is turned into the default
                        // error, not its own message.
                        if (content.equals("{\"data\":false,\"message\":\"You dont have permission\"}")) {
                            return buildErrorResponse(chain, ErrorMessages.defaultMessage());
                        }
                        try {
                            // Parse failures are printed and fall through, so the body is still
                            // passed on as text.
                            BaseApiDao dao = ValdevelApp.getGson().fromJson(content, BaseApiDao.class);
                            if (dao != null) {
                                if (dao.getErrors() != null && !dao.getErrors().isEmpty()) {
                                    // Only the first entry of a non-empty errors list supplies the
                                    // message.
                                    return buildErrorResponse(chain, extractMessage(((BaseErrorDao) dao.getErrors().get(0)).getMessage()));
                                }
                                // This is a case-insensitive check of the raw text, not of the
                                // parsed fields.
                                if (StringsKt.contains(content, "Web-API", true) && StringsKt.contains(content, "failed", true)) {
                                    return buildErrorResponse(chain, extractMessage(dao.getMessage()));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // The new body is built from the string already read, because the
                            // original source was closed above. It keeps the original media type
                            // and the code, which may have been rewritten.
                            MediaType mediaType = response.body().contentType();
                            ResponseBody newBody = ResponseBody.create(content, mediaType);
                            Response.Builder builder = response.newBuilder();
                            builder.code(code);
                            builder.body(newBody);
                            return builder.build();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return buildErrorResponse(chain, ErrorMessages.defaultMessage());
                }
                return buildErrorResponse(chain, ErrorMessages.defaultMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return buildErrorResponse(chain, ErrorMessages.defaultMessage());
    }
}
