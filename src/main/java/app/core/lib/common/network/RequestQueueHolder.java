package app.core.lib.common.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.meltezo.android.app.application.MyApplication;

/**
 * The one Volley request queue of the application. When the system property {@code api.base} is
 * set (for example {@code http://127.0.0.1:8089}), every request's scheme, host and port are
 * replaced by it, path and query kept; unset, the URLs stay as written.
 */
public final class RequestQueueHolder {

    public static final String API_BASE_PROPERTY = "api.base";

    private static volatile RequestQueueHolder instance;

    private final RequestQueue requestQueue;

    private RequestQueueHolder(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext(),
                new HurlStack(RequestQueueHolder::rewriteUrl));
    }

    public static RequestQueueHolder getInstance() {
        if (instance == null) {
            synchronized (RequestQueueHolder.class) {
                if (instance == null)
                    instance = new RequestQueueHolder(MyApplication.getInstance());
            }
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public <T> Request<T> add(Request<T> request) {
        return requestQueue.add(request);
    }

    public <T> Request<T> addToRequestQueue(Request<T> request) {
        return add(request);
    }

    /**
     * Puts the scheme, host and port of {@code api.base} in place of the URL's own; the path and
     * query stay. Returns the URL unchanged when the property is unset or the URL has no scheme.
     */
    static String rewriteUrl(String url) {
        String base = System.getProperty(API_BASE_PROPERTY);
        if (base == null || base.trim().isEmpty() || url == null)
            return url;
        int schemeEnd = url.indexOf("://");
        if (schemeEnd < 0)
            return url;
        int authorityEnd = schemeEnd + 3;
        while (authorityEnd < url.length() && "/?#".indexOf(url.charAt(authorityEnd)) < 0)
            authorityEnd++;
        String target = base.trim();
        int targetSchemeEnd = target.indexOf("://");
        int targetEnd = targetSchemeEnd < 0 ? 0 : targetSchemeEnd + 3;
        while (targetEnd < target.length() && "/?#".indexOf(target.charAt(targetEnd)) < 0)
            targetEnd++;
        return target.substring(0, targetEnd) + url.substring(authorityEnd);
    }
}
