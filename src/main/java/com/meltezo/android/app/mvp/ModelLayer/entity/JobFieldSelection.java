/*
 * Pairs a region with either a job position or a field. Each constructor sets one of the two and
 * leaves the other null, and because there are no setters the choice is fixed once the object is
 * built.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class JobFieldSelection {
    private JobPosition jobPosition;
    private Field field;
    private Region region;

    public JobFieldSelection() {

    }

    public JobFieldSelection(JobPosition jobPosition, Region region) {
        this.jobPosition = jobPosition;
        this.region = region;
    }

    public JobFieldSelection(Field field, Region region) {
        this.field = field;
        this.region = region;
    }

    public Field getField() {
        return field;
    }

    public JobPosition getJobPosition() {
        return jobPosition;
    }

    public Region getRegion() {
        return region;
    }

    /**
     * Prints all three members, so the one not set shows as null.
     */
    @Override
    public String toString() {
        ToStringBuilder toStringBuilder = new ToStringBuilder(this);
        toStringBuilder.append("jobPosition", jobPosition);
        toStringBuilder.append("field", field);
        toStringBuilder.append("region", region);
        return toStringBuilder.toString();
    }

}
