/*
 * Holds one dashboard screen state: status flags, loaded data and two kinds of error. Lombok
 * generates getters, value equality and a builder whose toBuilder copies an existing state.
 */
package com.meltezo.android.app.mvp.dashboard;

import com.meltezo.android.app.exceptions.BaseException;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
@EqualsAndHashCode
@Builder(builderClassName = "ViewStateBuilder", toBuilder = true, setterPrefix = "set")
class ViewState {

    private boolean idle;
    private boolean initializing;
    private boolean savingInProgress;
    private boolean saved;
    private boolean deleted;

    private DashboardModel data;
    private BaseException initializeError;
    private BaseException error;

    /**
     * Only the idle flag is set. The other flags stay false and the data and errors stay null.
     */
    public static ViewState createIdle() {
        return builder()
                .setIdle(true)
                .build();
    }
}
