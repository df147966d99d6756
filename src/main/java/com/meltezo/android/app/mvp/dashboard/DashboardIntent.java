/*
 * Field-less intent types, each created by a Lombok create() factory and equal to any other
 * instance of its class. The view model maps each one to the action of the same name and lets only
 * the first InitIntent through.
 */
package com.meltezo.android.app.mvp.dashboard;

import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

// Intents the dashboard view sends to its view model.
interface DashboardIntent {

    @NoArgsConstructor(staticName = "create")
    @EqualsAndHashCode
    class InitIntent implements DashboardIntent {
        @Override
        public String toString() {
            return "Intent.InitIntent()";
        }
    }

    @NoArgsConstructor(staticName = "create")
    @EqualsAndHashCode
    class RetryIntent implements DashboardIntent {
        @Override
        public String toString() {
            return "Intent.RetryIntent()";
        }
    }

    @NoArgsConstructor(staticName = "create")
    @EqualsAndHashCode
    class RefreshIntent implements DashboardIntent {
        @Override
        public String toString() {
            return "Intent.RefreshIntent()";
        }
    }
}
