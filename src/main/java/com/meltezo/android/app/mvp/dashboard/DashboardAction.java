/*
 * Field-less action types, each with a Lombok create() factory. Having no fields, any two
 * instances of the same class are equal, and toString gives a fixed label.
 */
package com.meltezo.android.app.mvp.dashboard;

import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

// Actions the dashboard turns its intents into.
interface DashboardAction {

    @NoArgsConstructor(staticName = "create")
    @EqualsAndHashCode
    class InitAction implements DashboardAction {
        @Override
        public String toString() {
            return "Action.InitAction()";
        }
    }

    @NoArgsConstructor(staticName = "create")
    @EqualsAndHashCode
    class RetryAction implements DashboardAction {
        @Override
        public String toString() {
            return "Action.RetryAction()";
        }
    }

    @NoArgsConstructor(staticName = "create")
    @EqualsAndHashCode
    class RefreshAction implements DashboardAction {
        @Override
        public String toString() {
            return "Action.RefreshAction()";
        }
    }

    @NoArgsConstructor(staticName = "create")
    @EqualsAndHashCode
    class IdleAction implements DashboardAction {
        @Override
        public String toString() {
            return "Action.IdleAction()";
        }
    }
}
