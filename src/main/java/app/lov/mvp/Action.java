/*
 * Defines the actions the view model derives from intents: idle, retry, init, and a save that
 * carries job positions. Each is a data class with a private all-args constructor, so callers get
 * instances only through its static create method.
 */
package app.lov.mvp;

import com.meltezo.android.app.mvp.ModelLayer.entity.JobPosition;

import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Data;

interface Action {



    /**
     * With no fields, the generated equals makes every IdleAction equal to every other.
     */
    @AllArgsConstructor(access = AccessLevel.PRIVATE)
    @Data
    static class IdleAction implements Action {
        public static Action.IdleAction create() {
            return new Action.IdleAction();
        }
    }

    @AllArgsConstructor(access = AccessLevel.PRIVATE)
    @Data
    static class RetryAction implements Action {
        public static Action.RetryAction create() {
            return new Action.RetryAction();
        }
    }

    @AllArgsConstructor(access = AccessLevel.PRIVATE)
    @Data
    static class InitAction implements Action {
        public static InitAction create() {
            return new InitAction();
        }
    }

    @AllArgsConstructor(access = AccessLevel.PRIVATE)
    @Data
    static class SaveAction implements Action {
        /**
         * Kept exactly as passed in, and used by the generated equals, so two saves of equal lists
         * compare equal.
         */
        private List<JobPosition> jobPositions;

        public static SaveAction create(List<JobPosition> jobPositions) {
            return new SaveAction(jobPositions);
        }
    }
}
