/*
 * Defines the results that the view model's loaders emit and its reducer folds into view state.
 * Lombok @Value makes each class immutable, with getters, equals and a static of factory taking
 * every field in declaration order. The named factories fix the DataStatus for each phase.
 */
package com.meltezo.android.app.mvp.appliedJobs;

import com.meltezo.android.app.base.DataStatus;
import com.meltezo.android.app.base.DmlType;
import com.meltezo.android.app.base.Visibility;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.mvp.ModelLayer.entity.AppliedJob;

import lombok.Value;

import java.util.List;

interface Result {

    @Value(staticConstructor = "of")
    class ToggleFavoriteResult implements Result {
        private DataStatus status;
        private BaseException error;
        private DmlType dmlType;
        private Visibility uiNotificationStatus;
        private List<AppliedJob> data;
    }

    @Value(staticConstructor = "of")
    class ReloadResult implements Result {
        private List<AppliedJob> appliedJobs;
    }

    @Value(staticConstructor = "of")
    class NextPageResult implements Result {
        private DataStatus status;
        private List<AppliedJob> appliedJobs;
        private BaseException error;
        private Visibility uiNotificationStatus;

        /**
         * A failure with no error and Visibility.HIDE, unlike failure(exception), which uses
         * Visibility.SHOW.
         */
        static NextPageResult failure() {
            return NextPageResult.of(DataStatus.FAILURE, null, null, Visibility.HIDE);
        }

        static NextPageResult inFlight() {
            return NextPageResult.of(DataStatus.IN_FLIGHT, null, null, null);
        }

        static NextPageResult success(List<AppliedJob> appliedJobs) {
            return NextPageResult.of(DataStatus.SUCCESS, appliedJobs, null, null);
        }

        static NextPageResult failure(BaseException exception) {
            return NextPageResult.of(DataStatus.FAILURE, null, exception, Visibility.SHOW);
        }
    }

    @Value(staticConstructor = "of")
    class InitResult implements Result {
        private DataStatus status;
        private List<AppliedJob> appliedJobs;
        private BaseException error;

        /**
         * In-flight and failure results carry no job list; only success does.
         */
        static InitResult inFlight() {
            return InitResult.of(DataStatus.IN_FLIGHT, null, null);
        }

        static InitResult success(List<AppliedJob> appliedJobs) {
            return of(DataStatus.SUCCESS, appliedJobs, null);
        }

        static InitResult failure(BaseException errorMessage) {
            return of(DataStatus.FAILURE, null, errorMessage);
        }
    }
}
