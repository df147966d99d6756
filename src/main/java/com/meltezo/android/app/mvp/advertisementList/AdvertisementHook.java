/*
 * A stateless RxJava Function that hands each advertisement to
 * AdvertisementListActivity.trackAdvertisement as a side effect. It then returns the same object
 * unchanged, so it can sit in a map step without altering the stream.
 */
package com.meltezo.android.app.mvp.advertisementList;

import com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement;

import io.reactivex.functions.Function;

public final class AdvertisementHook implements Function<Advertisement, Advertisement> {
    /**
     * The class has no state, so this one shared instance serves every caller.
     */
    public static final AdvertisementHook INSTANCE = new AdvertisementHook();

    private AdvertisementHook() {}

    @Override
    public Advertisement apply(Advertisement advertisement) {
        AdvertisementListActivity.trackAdvertisement(advertisement);
        return advertisement;
    }
}
