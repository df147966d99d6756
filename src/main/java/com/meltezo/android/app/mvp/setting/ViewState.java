/*
 * Snapshot of the settings screen that the reducer copies with toBuilder and rebuilds per result;
 * Lombok equality lets distinctUntilChanged drop repeats, and initial() is idle with everything
 * else false or null.
 */
package com.meltezo.android.app.mvp.setting;

import com.meltezo.android.app.exceptions.BaseException;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
@Builder(toBuilder = true)
class ViewState {

    private boolean idle;
    private boolean initializing;
    private boolean saving;
    private boolean saved;
    private boolean loggedOut;
    private BaseException initError;
    private BaseException error;
    private SettingModel data;

    static ViewState initial() {
        return builder().idle(true)
                .build();
    }
}
