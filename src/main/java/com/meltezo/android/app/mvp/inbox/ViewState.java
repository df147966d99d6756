/*
 * Snapshot of what the inbox screen shows, with getters only and built through a Lombok builder;
 * toBuilder lets a state be copied with just some fields changed.
 */
package com.meltezo.android.app.mvp.inbox;

import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.mvp.ModelLayer.NewSearchFilters;
import com.meltezo.android.app.mvp.ModelLayer.entity.NotifiedAd;

import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import lombok.val;

@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Getter
@EqualsAndHashCode
@ToString
@Builder(toBuilder = true)
class ViewState {
    private boolean idle;
    private boolean initializing;
    private boolean nextPageLoading;
    private boolean addedToFavorite;
    private boolean removeFromFavorite;
    private BaseException initError;
    private BaseException error;
    private List<NotifiedAd> advertisements;
    private NewSearchFilters newSearchFilters;

    /**
     * The starting state: idle is true and, since the builder sets nothing else, every other flag
     * is false and every reference null.
     */
    static ViewState initial() {
        val builder = ViewState.builder();
        builder.idle(true);
        return builder.build();
    }
}
