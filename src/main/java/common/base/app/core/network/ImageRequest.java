/*
 * Builds Volley bitmap requests from a URL, a bitmap config and two listeners collected in a
 * Builder. build() hands these to Volley's image request, which fetches and decodes the image and
 * then calls one of the listeners.
 */
package common.base.app.core.network;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;

/**
 * Volley's image request, made through a builder; the image is decoded at its own size.
 */
public class ImageRequest extends com.android.volley.toolbox.ImageRequest {

    private ImageRequest(String url, Response.Listener<Bitmap> listener, Bitmap.Config config,
                         Response.ErrorListener errorListener) {
        // Width and height limits of 0 tell Volley not to scale, so the scale type has no effect
        // on the decoded size.
        super(url, listener, 0, 0, ImageView.ScaleType.CENTER_INSIDE, config, errorListener);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String url;
        /**
         * ARGB_8888 keeps alpha at four bytes a pixel unless another config is set.
         */
        private Bitmap.Config config = Bitmap.Config.ARGB_8888;
        private Response.Listener<Bitmap> listener;
        private Response.ErrorListener errorListener;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setConfig(Bitmap.Config config) {
            this.config = config;
            return this;
        }

        public Builder setListener(Response.Listener<Bitmap> listener) {
            this.listener = listener;
            return this;
        }

        public Builder setErrorListener(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public ImageRequest build() {
            return new ImageRequest(url, listener, config, errorListener);
        }
    }
}
