package com.meltezo.android.app.mvp.appliedJobs;

import com.meltezo.android.app.mvp.ModelLayer.entity.AppliedJob;
import com.meltezo.android.app.mvp.ModelLayer.entity.AppliedJobsListParamEntity;

import lombok.Value;

interface Intent {

    @Value(staticConstructor = "of")
    class InitIntent implements Intent {
        private AppliedJobsListParamEntity param;
    }

    @Value(staticConstructor = "of")
    class NextPageIntent implements Intent {
        private AppliedJobsListParamEntity param;
    }

    @Value(staticConstructor = "of")
    class ToggleFavoriteIntent implements Intent {
        private AppliedJob appliedJob;
    }

    /**
     * Carries nothing; the view model repeats the previous action instead.
     */
    @Value(staticConstructor = "of")
    class RetryIntent implements Intent {
    }
}
