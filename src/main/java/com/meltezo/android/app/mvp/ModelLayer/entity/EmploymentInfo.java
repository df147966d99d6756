/*
 * Employment details: status, region, a nullable expected salary and a flag for an undisclosed
 * salary, with Lombok getters and setters.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class EmploymentInfo {
    EmploymentStatus employmentStatus;
    EmploymentRegion employmentRegion;
    Long satisfiedSalary;
    /**
     * Lombok's getter is turned off, so the flag is read through getUndisclosedSalary instead.
     */
    @Getter(AccessLevel.NONE)
    boolean undisclosedSalary;

    public boolean getUndisclosedSalary() {
        return undisclosedSalary;
    }

    @Override
    public String toString() {
        return "EmploymentInfo{employmentStatus=" + (employmentStatus != null ? employmentStatus.toString() : "null") +
                ", employmentRegion=" + (employmentRegion != null ? employmentRegion.toString() : "null") +
                ", satisfiedSalary=" + satisfiedSalary +
                '}';
    }
}
