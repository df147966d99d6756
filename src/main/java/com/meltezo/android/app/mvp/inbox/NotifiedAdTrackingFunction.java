package com.meltezo.android.app.mvp.inbox;

import com.meltezo.android.app.mvp.ModelLayer.entity.NotifiedAd;

import io.reactivex.functions.Function;

public final class NotifiedAdTrackingFunction implements Function {
    /**
     * Holds no state, so this single shared instance can be reused wherever the function is
     * needed.
     */
    public static final NotifiedAdTrackingFunction INSTANCE = new NotifiedAdTrackingFunction();

    private NotifiedAdTrackingFunction() {
    }

    // Hands the ad to the inbox screen and passes it on unchanged.
    @Override
    public final Object apply(Object obj) {
        NotifiedAd item = (NotifiedAd) obj;
        InboxActivity.processNotifiedAd(item);
        return item;
    }
}
