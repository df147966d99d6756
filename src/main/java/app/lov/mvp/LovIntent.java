/*
 * Intent values for the Lov MVP flow: a retry, an init, and a save that carries job positions.
 * Lombok makes each all-args constructor private and adds equals, hashCode and toString, so
 * instances come from each class's static create.
 */
package app.lov.mvp;

import com.meltezo.android.app.mvp.ModelLayer.entity.JobPosition;

import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;

public interface LovIntent {



    @AllArgsConstructor(access = AccessLevel.PRIVATE)
    @lombok.Data
    public static class RetryIntent implements LovIntent {
        public static RetryIntent create() {
            return new RetryIntent();
        }
    }

    @AllArgsConstructor(access = AccessLevel.PRIVATE)
    @lombok.Data
    public static class InitIntent implements LovIntent {
        public static InitIntent create() {
            return new InitIntent();
        }
    }

    @AllArgsConstructor(access = AccessLevel.PRIVATE)
    @lombok.Data
    public static class SaveIntent implements LovIntent {
        private List<JobPosition> jobPositions;

        public static SaveIntent create(List<JobPosition> jobPositions) {
            return new SaveIntent(jobPositions);
        }
    }
}
