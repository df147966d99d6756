/*
 * Defines the results the init and save transformers emit, each tagged with a DataStatus of
 * in-flight, success or failure. Static factories fix which fields each status fills, and the view
 * model's reducer reads status first to decide how to update the state.
 */
package app.lov.mvp;

import com.meltezo.android.app.base.DataStatus;
import com.meltezo.android.app.base.Visibility;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.mvp.ModelLayer.entity.JobPosition;
import com.meltezo.android.app.mvp.ModelLayer.entity.JobPositionGroup;

import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Data;

interface Result {

    @AllArgsConstructor(access = AccessLevel.PRIVATE)
    @Data
    static class SaveResult implements Result {
        private DataStatus status;
        private BaseException error;
        /**
         * Null while in flight, and SHOW for both success and failure; the reducer turns SHOW into
         * saved being true.
         */
        private Visibility uiNotification;

        public static Result.SaveResult inFlight() {
            return new Result.SaveResult(DataStatus.IN_FLIGHT, null, null);
        }

        public static Result.SaveResult failure(BaseException e) {
            return new Result.SaveResult(DataStatus.FAILURE, e, Visibility.SHOW);
        }

        public static Result.SaveResult success() {
            return new Result.SaveResult(DataStatus.SUCCESS, null, Visibility.SHOW);
        }
    }

    /**
     * Unlike SaveResult, the constructor is package-private, so code in this package can build an
     * InitResult with any mix of fields, not only through the factories.
     */
    @AllArgsConstructor(access = AccessLevel.PACKAGE)
    @Data
    static class InitResult implements Result {
        private DataStatus status;
        private List<JobPositionGroup> jobPositionGroups;
        private List<JobPosition> jobPositions;
        private BaseException error;

        public static Result.InitResult inFlight() {
            return new Result.InitResult(DataStatus.IN_FLIGHT, null, null, null);
        }

        public static InitResult failure(BaseException exception) {
            return new Result.InitResult(DataStatus.FAILURE, null, null, exception);
        }

        /**
         * Both lists are stored as given, and the error stays null.
         */
        public static InitResult success(List<JobPositionGroup> jobPositionGroups, List<JobPosition> jobPositions) {
            return new Result.InitResult(DataStatus.SUCCESS, jobPositionGroups, jobPositions, null);
        }
    }
}
