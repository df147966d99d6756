/*
 * Outcome values for the inbox screen, one class per kind of operation, each made only through
 * package-private static factories over a Lombok private constructor. Most carry a DataStatus of
 * IN_FLIGHT, SUCCESS or FAILURE together with an ad list and an error, and the factories fix which
 * fields are null for each status. ReloadResult is the exception, holding only a list.
 */
package com.meltezo.android.app.mvp.inbox;

import static com.meltezo.android.app.base.DataStatus.FAILURE;
import static com.meltezo.android.app.base.DataStatus.IN_FLIGHT;
import static com.meltezo.android.app.base.DataStatus.SUCCESS;

import com.meltezo.android.app.base.DataStatus;
import com.meltezo.android.app.base.DmlType;
import com.meltezo.android.app.base.Visibility;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.SearchBaseException;
import com.meltezo.android.app.mvp.ModelLayer.entity.NotifiedAd;

import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

interface Result {

    @AllArgsConstructor(access = AccessLevel.PRIVATE)
    @Getter
    @EqualsAndHashCode
    @ToString
    class NextPageResult implements Result {
        private DataStatus status;
        private List<NotifiedAd> advertisements;
        private SearchBaseException error;
        /**
         * A SHOW or HIDE value chosen by the factory: only ofFailure with an error sets SHOW,
         * failure() sets HIDE, and the in-flight and success results leave it null.
         */
        private Visibility uiNotificationStatus;

        /**
         * The in-flight state carries no list, error or visibility; all three stay null.
         */
        static NextPageResult inFlight() {
            return new NextPageResult(IN_FLIGHT, null, null, null);
        }

        static NextPageResult failure() {
            return new NextPageResult(FAILURE, null, null, Visibility.HIDE);
        }

        static NextPageResult ofFailure(
                SearchBaseException error) {
            return new NextPageResult(FAILURE, null, error, Visibility.SHOW);
        }

        static NextPageResult ofSuccess(
                List<NotifiedAd> advertisements) {
            return new NextPageResult(
                    SUCCESS, advertisements, null, null);
        }
    }

    @AllArgsConstructor(access = AccessLevel.PRIVATE)
    @Getter
    @EqualsAndHashCode
    @ToString
    class ReloadResult implements Result {
        private List<NotifiedAd> advertisements;

        static ReloadResult ofAdvertisements(
                List<NotifiedAd> advertisements) {
            return new ReloadResult(advertisements);
        }
    }

    @AllArgsConstructor(access = AccessLevel.PRIVATE)
    @Getter
    @EqualsAndHashCode
    @ToString
    class ToggleFavoriteResult implements Result {
        private DataStatus status;
        private BaseException error;
        private DmlType dmlType;
        private Visibility uiNotificationStatus;
        /**
         * Unlike NextPageResult, most toggle results carry the ad list: ofSuccess, ofFailure and
         * ofInFlight pass it through, while success() and failure() leave it null.
         */
        private List<NotifiedAd> data;

        /**
         * The only factory that records a DmlType; every other toggle result leaves dmlType null.
         */
        static ToggleFavoriteResult ofSuccess(DmlType dmlType, List<NotifiedAd> advertisements) {
            return new ToggleFavoriteResult(
                    SUCCESS, null, dmlType, Visibility.SHOW, advertisements);
        }

        static ToggleFavoriteResult ofFailure(BaseException error, List<NotifiedAd> advertisements) {
            return new ToggleFavoriteResult(FAILURE, error, null, Visibility.SHOW, advertisements);
        }

        static ToggleFavoriteResult ofInFlight(List<NotifiedAd> advertisements) {
            return new ToggleFavoriteResult(IN_FLIGHT, null, null, null, advertisements);
        }

        /**
         * These two no-argument forms differ from ofSuccess and ofFailure in using HIDE and
         * carrying neither a list nor an error.
         */
        static ToggleFavoriteResult success() {
            return new ToggleFavoriteResult(SUCCESS, null, null, Visibility.HIDE, null);
        }

        static ToggleFavoriteResult failure() {
            return new ToggleFavoriteResult(FAILURE, null, null, Visibility.HIDE, null);
        }
    }

    @AllArgsConstructor(access = AccessLevel.PRIVATE)
    @Getter
    @EqualsAndHashCode
    @ToString
    class InitResult implements Result {
        /**
         * Like NextPageResult without the visibility field: the error is set only by ofFailure and
         * the list only by ofSuccess.
         */
        private DataStatus status;
        private List<NotifiedAd> advertisements;
        private SearchBaseException error;

        static InitResult inFlight() {
            return new InitResult(IN_FLIGHT, null, null);
        }

        static InitResult ofFailure(SearchBaseException error) {
            return new InitResult(FAILURE, null, error);
        }

        static InitResult ofSuccess(List<NotifiedAd> advertisements) {
            return new InitResult(SUCCESS, advertisements, null);
        }
    }
}
