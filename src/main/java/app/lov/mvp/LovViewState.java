/*
 * Holds the screen state the view model's reducer builds from results. The generated equals makes
 * states compare by value, and the builder's toBuilder copies every field, so the reducer changes
 * only what it sets.
 */
package app.lov.mvp;

import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.mvp.ModelLayer.entity.JobPosition;
import com.meltezo.android.app.mvp.ModelLayer.entity.JobPositionGroup;

import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@AllArgsConstructor(access = AccessLevel.PRIVATE)
@Builder(toBuilder = true, builderClassName = "LovViewStateBuilder", setterPrefix = "set")
public class LovViewState {
    private boolean idle;
    private BaseException initError;
    private boolean initializing;
    private boolean saving;
    private boolean saved;
    private BaseException error;
    private List<JobPositionGroup> data;
    private List<JobPosition> jobPositions;

    /**
     * Only idle is true; the other booleans are false and every reference is null.
     */
    static LovViewState initial() {
        final LovViewStateBuilder builder = LovViewState.builder();
        builder.setIdle(true);
        return builder.build();
    }

}
