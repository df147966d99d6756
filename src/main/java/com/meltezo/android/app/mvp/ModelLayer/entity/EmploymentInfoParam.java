/*
 * Plain holder of employment status, salary and away region as strings.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class EmploymentInfoParam {
    String employmentStatus;
    String salary;
    String employmentRegionAway;
}
