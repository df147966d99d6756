/*
 * Defines the five events the inbox screen sends to its view model. Each event type hides its
 * constructor behind a static create method. Four of them carry no data, so their equality depends
 * on class alone: any two InitIntent instances are equal and share hash code 1.
 * ToggleFavoriteIntent carries the Advertisement to toggle, and compares and hashes by it, with
 * null handled. equals checks the other object's type and then asks it through canEqual, which
 * keeps equality symmetric if a subclass narrows canEqual.
 */
package com.meltezo.android.app.mvp.inbox;

import com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement;

interface InboxIntent {
    class InitIntent implements InboxIntent {
        /**
         * Instances come only from create, so callers cannot subclass or construct these events
         * directly.
         */
        private InitIntent() {
        }

        protected boolean canEqual(Object other) {
            return other instanceof InboxIntent.InitIntent;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof InboxIntent.InitIntent)) {
                return false;
            }
            // Calling canEqual on the other object, not on this one, lets a subclass refuse
            // equality from either side, so a.equals(b) and b.equals(a) agree.
            return ((InboxIntent.InitIntent) o).canEqual(this);
        }

        public static InitIntent create() {
            return new InitIntent();
        }

        @Override
        public int hashCode() {
            // A constant hash matches equals, which treats every instance of this class as equal.
            return 1;
        }

        @Override
        public String toString() {
            return "Intent.InitIntent()";
        }
    }

    class RetryIntent implements InboxIntent {
        private RetryIntent() {
        }

        protected boolean canEqual(Object other) {
            return other instanceof InboxIntent.RetryIntent;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof InboxIntent.RetryIntent)) {
                return false;
            }
            return ((InboxIntent.RetryIntent) o).canEqual(this);
        }

        public static RetryIntent create() {
            return new RetryIntent();
        }

        @Override
        public int hashCode() {
            return 1;
        }

        @Override
        public String toString() {
            return "Intent.RetryIntent()";
        }
    }

    class ReloadIntent implements InboxIntent {
        private ReloadIntent() {
        }

        protected boolean canEqual(Object other) {
            return other instanceof InboxIntent.ReloadIntent;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof InboxIntent.ReloadIntent)) {
                return false;
            }
            return ((InboxIntent.ReloadIntent) o).canEqual(this);
        }

        public static ReloadIntent create() {
            return new ReloadIntent();
        }

        @Override
        public int hashCode() {
            return 1;
        }

        @Override
        public String toString() {
            return "Intent.ReloadIntent()";
        }
    }

    class NextPageIntent implements InboxIntent {
        private NextPageIntent() {
        }

        protected boolean canEqual(Object other) {
            return other instanceof InboxIntent.NextPageIntent;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof InboxIntent.NextPageIntent)) {
                return false;
            }
            return ((InboxIntent.NextPageIntent) o).canEqual(this);
        }

        public static NextPageIntent create() {
            return new NextPageIntent();
        }

        @Override
        public int hashCode() {
            return 1;
        }

        @Override
        public String toString() {
            return "Intent.NextPageIntent()";
        }
    }

    class ToggleFavoriteIntent implements InboxIntent {
        private Advertisement advertisement;

        private ToggleFavoriteIntent(Advertisement advertisement) {
            this.advertisement = advertisement;
        }

        protected boolean canEqual(Object other) {
            return other instanceof InboxIntent.ToggleFavoriteIntent;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof InboxIntent.ToggleFavoriteIntent)) {
                return false;
            }
            InboxIntent.ToggleFavoriteIntent other = (InboxIntent.ToggleFavoriteIntent) o;
            if (!other.canEqual(this)) {
                return false;
            }
            Advertisement thisAdvertisement = getAdvertisement();
            Advertisement otherAdvertisement = other.getAdvertisement();
            // Two toggles are equal when both advertisements are null, or when the first's equals
            // accepts the second.
            return thisAdvertisement == null ? otherAdvertisement == null : thisAdvertisement.equals(otherAdvertisement);
        }

        @Override
        public int hashCode() {
            Advertisement advertisement = getAdvertisement();
            // A null advertisement hashes to 59 + 43 = 102; otherwise the result is 59 plus the
            // advertisement's own hash code.
            return 59 + (advertisement == null ? 43 : advertisement.hashCode());
        }

        @Override
        public String toString() {
            return "Intent.ToggleFavoriteIntent(advertisement=" + getAdvertisement() + ")";
        }

        public Advertisement getAdvertisement() {
            return advertisement;
        }

        public static ToggleFavoriteIntent create(Advertisement advertisement) {
            return new ToggleFavoriteIntent(advertisement);
        }
    }
}
