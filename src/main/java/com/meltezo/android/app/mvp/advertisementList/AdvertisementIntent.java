/*
 * The five kinds of user request that the advertisement list screen sends to its view model, as
 * nested classes of one marker interface. Each class has a private constructor, so instances come
 * only from its static factory. InitIntent and NextPageIntent carry a list-parameter entity,
 * ToggleFavoriteIntent carries one advertisement, and RetryIntent and ReloadIntent carry nothing.
 * Equality is by value, so two intents with equal payloads compare equal.
 */
package com.meltezo.android.app.mvp.advertisementList;

import com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement;
import com.meltezo.android.app.mvp.ModelLayer.entity.AdvertisementListParamEntity;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * Package-private marker type. The view model picks an action by testing the concrete nested class
 * with instanceof, so a new intent class also needs a branch there, or mapping it throws
 * IllegalArgumentException.
 */
interface AdvertisementIntent {

    class InitIntent implements AdvertisementIntent {

        private AdvertisementListParamEntity param;

        /**
         * Private, so callers must go through of(). The parameter is stored as given and may be
         * null.
         */
        private InitIntent(AdvertisementListParamEntity param) {
            this.param = param;
        }

        public static InitIntent of(AdvertisementListParamEntity param) {
            return new InitIntent(param);
        }

        public AdvertisementListParamEntity getParam() {
            return param;
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof InitIntent)) return false;

            final InitIntent other = (InitIntent) o;
            // Besides the instanceof test, asking the other object's canEqual lets a subclass that
            // overrides canEqual refuse to equal a plain InitIntent, which keeps equals symmetric.
            if (!other.canEqual((Object) this)) return false;
            final Object this$param = this.getParam();
            final Object other$param = other.getParam();
            if (this$param == null ? other$param != null : !this$param.equals(other$param)) return false;
            return true;
        }

        protected boolean canEqual(final Object other) {
            return other instanceof AdvertisementIntent.InitIntent;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $param = this.getParam();
            // The hash is 59 plus the param hash, or 59 + 43 = 102 for a null param, so it agrees
            // with equals, which also treats two null params as equal.
            result = result * PRIME + ($param == null ? 43 : $param.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "Intent.InitIntent(param=" + this.getParam() + ")";
        }
    }

    class NextPageIntent implements AdvertisementIntent {

        private AdvertisementListParamEntity param;

        private NextPageIntent(AdvertisementListParamEntity param) {
            this.param = param;
        }

        public static NextPageIntent of(AdvertisementListParamEntity param) {
            return new NextPageIntent(param);
        }

        public AdvertisementListParamEntity getParam() {
            return param;
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof NextPageIntent)) return false;
            final NextPageIntent other = (NextPageIntent) o;
            if (!other.canEqual((Object) this)) return false;
            final Object this$param = this.getParam();
            final Object other$param = other.getParam();
            if (this$param == null ? other$param != null : !this$param.equals(other$param)) return false;
            return true;
        }

        protected boolean canEqual(final Object other) {
            return other instanceof AdvertisementIntent.NextPageIntent;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $param = this.getParam();
            result = result * PRIME + ($param == null ? 43 : $param.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "Intent.NextPageIntent(param=" + this.getParam() + ")";
        }
    }

    /**
     * Lombok supplies a private constructor taking the advertisement, getAdvertisement(), and
     * equals/hashCode over that single field. Only the explicit toString below is written by hand.
     */
    @AllArgsConstructor(access = AccessLevel.PRIVATE)
    @Getter
    @EqualsAndHashCode
    class ToggleFavoriteIntent implements AdvertisementIntent {

        private Advertisement advertisement;

        public static ToggleFavoriteIntent of(Advertisement advertisement) {
            return new ToggleFavoriteIntent(advertisement);
        }

        @Override
        public String toString() {
            return "Intent.ToggleFavoriteIntent(advertisement=" + this.getAdvertisement() + ")";
        }
    }

    /**
     * With no fields, Lombok's equals makes any two RetryIntent instances equal, and every
     * instance has the same hash code. ReloadIntent below behaves the same way.
     */
    @NoArgsConstructor(access = AccessLevel.PRIVATE)
    @EqualsAndHashCode
    class RetryIntent implements AdvertisementIntent {

        public static RetryIntent create() {
            return new RetryIntent();
        }

        @Override
        public String toString() {
            return "Intent.RetryIntent()";
        }
    }

    @NoArgsConstructor(access = AccessLevel.PRIVATE)
    @EqualsAndHashCode
    class ReloadIntent implements AdvertisementIntent {

        public static ReloadIntent create() {
            return new ReloadIntent();
        }

        @Override
        public String toString() {
            return "Intent.ReloadIntent()";
        }
    }
}
