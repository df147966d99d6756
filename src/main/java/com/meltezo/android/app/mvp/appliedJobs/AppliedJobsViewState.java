/*
 * Immutable-by-convention snapshot of the applied-jobs screen: three flags, two exceptions and the
 * job list, with value equality so that two snapshots with the same contents compare equal. New
 * states come from the nested builder. It is either fresh via builder() or copied from an existing
 * state via toBuilder(), then changed field by field before build(). idleState() is the starting
 * point: only idle is set, and every other field is left at false or null.
 */
package com.meltezo.android.app.mvp.appliedJobs;

import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.mvp.ModelLayer.entity.AppliedJob;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * Lombok derives equals and hashCode from all six fields, and the list is compared with its own
 * equals, so two states holding equal job lists are equal even when the list instances differ.
 */
@EqualsAndHashCode
class AppliedJobsViewState {
    @Getter private boolean idle;
    @Getter private boolean initializing;
    @Getter private boolean nextPageLoading;
    @Getter private BaseException initError;
    @Getter private BaseException error;
    @Getter private List<AppliedJob> appliedJobs;

    AppliedJobsViewState(boolean idle, boolean initializing, boolean nextPageLoading,
                         BaseException initError, BaseException error, List<AppliedJob> appliedJobs) {
        this.idle = idle;
        this.initializing = initializing;
        this.nextPageLoading = nextPageLoading;
        this.initError = initError;
        this.error = error;
        this.appliedJobs = appliedJobs;
    }

    /**
     * Only idle is true; both exceptions and appliedJobs stay null, so code reading this state
     * must handle a null list.
     */
    static AppliedJobsViewState idleState() {
        return AppliedJobsViewState.builder()
                .setIdle(true)
                .build();
    }

    public static ViewStateBuilder builder() {
        return new ViewStateBuilder();
    }

    /**
     * Copies every field so a caller can change one value and keep the rest; the list reference is
     * shared with this state, not copied.
     */
    public ViewStateBuilder toBuilder() {
        return new ViewStateBuilder()
                .setIdle(idle)
                .setInitializing(initializing)
                .setNextPageLoading(nextPageLoading)
                .setInitError(initError)
                .setError(error)
                .setAppliedJobs(appliedJobs);
    }

    @Override
    public String toString() {
        return "ViewState(idle=" + isIdle() + ", initializing=" + isInitializing()
                + ", nextPageLoading=" + isNextPageLoading() + ", initError=" + getInitError()
                + ", error=" + getError() + ", appliedJobs=" + getAppliedJobs() + ")";
    }

    /**
     * Lombok's chained setters return the builder itself, which is what lets idleState and
     * toBuilder string calls together; fields never set keep Java defaults (false or null).
     */
    @Setter
    @Accessors(chain = true)
    public static class ViewStateBuilder {
        private boolean idle;
        private boolean initializing;
        private boolean nextPageLoading;
        private BaseException initError;
        private BaseException error;
        private List<AppliedJob> appliedJobs;

        ViewStateBuilder() {

        }

        public AppliedJobsViewState build() {
            return new AppliedJobsViewState(idle, initializing, nextPageLoading,
                    initError, error, appliedJobs);
        }

        @Override
        public String toString() {
            return "ViewState.ViewStateBuilder(idle=" + idle + ", initializing=" + initializing
                    + ", nextPageLoading=" + nextPageLoading + ", initError=" + initError
                    + ", error=" + error + ", appliedJobs=" + appliedJobs + ")";
        }
    }
}
