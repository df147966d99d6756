/*
 * Defines the inbox screen's user intents as small value classes nested in a package-private
 * marker interface. Each class has a Lombok-generated private constructor, so instances come only
 * from its static create or of factory. The fieldless classes hold no state, so Lombok's equals
 * makes any two instances of the same class equal and only the type tells them apart.
 * ToggleFavoriteAction alone carries data: the advertisement it was created for.
 */
package com.meltezo.android.app.mvp.inbox;

import com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

interface Action {

    @AllArgsConstructor(access = AccessLevel.PRIVATE)
    @Getter
    @EqualsAndHashCode
    @ToString
    class ReloadAction implements Action {

        public static ReloadAction create() {
            return new ReloadAction();
        }
    }

    @AllArgsConstructor(access = AccessLevel.PRIVATE)
    @Getter
    @EqualsAndHashCode
    @ToString
    class ToggleFavoriteAction implements Action {

        /**
         * Exposed through the Lombok getter getAdvertisement and included in equals and hashCode,
         * so two toggle actions built from equal advertisements compare equal.
         */
        private Advertisement advertisement;

        public static ToggleFavoriteAction of(Advertisement advertisement) {
            return new ToggleFavoriteAction(advertisement);
        }
    }

    @AllArgsConstructor(access = AccessLevel.PRIVATE)
    @Getter
    @EqualsAndHashCode
    @ToString
    class NextPageAction implements Action {
        public static NextPageAction create() {
            return new NextPageAction();
        }
    }

    @AllArgsConstructor(access = AccessLevel.PRIVATE)
    @Getter
    @EqualsAndHashCode
    @ToString
    class InitAction implements Action {

        public static InitAction create() {
            return new InitAction();
        }
    }

    @AllArgsConstructor(access = AccessLevel.PRIVATE)
    @Getter
    @EqualsAndHashCode
    @ToString
    class RetryAction implements Action {

        public static RetryAction create() {
            return new RetryAction();
        }
    }

    @AllArgsConstructor(access = AccessLevel.PRIVATE)
    @Getter
    @EqualsAndHashCode
    @ToString
    class IdleAction implements Action {
        public static IdleAction create() {
            return new IdleAction();
        }
    }
}
