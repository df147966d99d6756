/*
 * Inputs of the applied-jobs screen as immutable Lombok value classes, each built through its
 * static of factory: the first load and the next page both carry list parameters, a favorite
 * toggle carries its job, and a retry carries nothing.
 */
package com.meltezo.android.app.mvp.appliedJobs;

import com.meltezo.android.app.mvp.ModelLayer.entity.AppliedJob;
import com.meltezo.android.app.mvp.ModelLayer.entity.AppliedJobsListParamEntity;

import lombok.Value;

interface AppliedJobsIntent {

    @Value(staticConstructor = "of")
    class InitIntent implements AppliedJobsIntent {
        private AppliedJobsListParamEntity param;
    }

    @Value(staticConstructor = "of")
    class NextPageIntent implements AppliedJobsIntent {
        private AppliedJobsListParamEntity param;
    }

    @Value(staticConstructor = "of")
    class ToggleFavoriteIntent implements AppliedJobsIntent {
        private AppliedJob appliedJob;
    }

    /**
     * Carries nothing; the view model repeats the previous action instead.
     */
    @Value(staticConstructor = "of")
    class RetryIntent implements AppliedJobsIntent {
    }
}
