package app.net.util;

import f.a.c.a;
import f.a.c.g_2;

import k.c0;

public final class ResponseCloser {

    /**
     * Skips closing when request.p() is g_2.OK_HTTP_RESPONSE; a null response or body is ignored
     * and close errors are swallowed.
     */
    public static void closeQuietly(final c0 response, a request) {
        if (request.p() != g_2.OK_HTTP_RESPONSE) {
            if (response != null && response.m() != null && response.m().q() != null) {
                try {
                    response.m().q().close();
                } catch (Exception e) {
                }
            }
        }
    }
}
