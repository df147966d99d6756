package app.net.util;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.ResponseType;

import okhttp3.Response;

public final class ResponseCloser {

    /**
     * Skips closing when request.getResponseAs() is ResponseType.OK_HTTP_RESPONSE; a null response or body is ignored
     * and close errors are swallowed.
     */
    public static void closeQuietly(final Response response, ANRequest request) {
        if (request.getResponseAs() != ResponseType.OK_HTTP_RESPONSE) {
            if (response != null && response.body() != null && response.body().source() != null) {
                try {
                    response.body().source().close();
                } catch (Exception e) {
                }
            }
        }
    }
}
