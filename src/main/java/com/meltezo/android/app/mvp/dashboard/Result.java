/*
 * Holds the outcome of loading the dashboard as an immutable value built only through three
 * factories. success carries a DashboardModel, failure a BaseException, and inFlight carries
 * neither; the DataStatus tells which case applies. Lombok adds getters, toString, equals and
 * hashCode.
 */
package com.meltezo.android.app.mvp.dashboard;

import com.meltezo.android.app.base.DataStatus;
import com.meltezo.android.app.exceptions.BaseException;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

interface Result {
    @Getter
    @ToString
    @EqualsAndHashCode
    class InitResult implements Result {

        private DataStatus status;
        private DashboardModel data;
        private BaseException error;

        /**
         * Private, so the status always matches which of data and error is set.
         */
        private InitResult(DataStatus status, DashboardModel data, BaseException error) {
            this.status = status;
            this.data = data;
            this.error = error;
        }

        public static InitResult success(DashboardModel data) {
            return new InitResult(DataStatus.SUCCESS, data, null);
        }

        public static InitResult failure(BaseException e) {
            return new InitResult(DataStatus.FAILURE, null, e);
        }

        public static InitResult inFlight() {
            return new InitResult(DataStatus.IN_FLIGHT, null, null);
        }
    }
}
