/*
 * Builds one preconfigured Glide drawable request tied to the application context, with a
 * cross-fade transition, the memory cache skipped and all disk caching on. The request carries a
 * signature built from the day of the year, so a disk entry cached on an earlier day no longer
 * matches.
 */
package app.image.glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.meltezo.android.app.application.MyApplication;

import java.util.Calendar;

public class ImageLoader {
    public static RequestBuilder<Drawable> glideRequest() {
        return Glide.with(MyApplication.getInstance())
                .asDrawable()
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(new RequestOptions().skipMemoryCache(true).signature(todaySignature()).diskCacheStrategy(DiskCacheStrategy.ALL));
    }

    // Changes once a day, so cached images are reloaded daily.
    public static MediaStoreSignature todaySignature() {
        // The mime type and orientation are fixed, so only the day-of-year value varies; the same
        // date a year later gives an equal signature.
        return new MediaStoreSignature("JPEG", Calendar.getInstance().get(Calendar.DAY_OF_YEAR), 0);
    }
}
