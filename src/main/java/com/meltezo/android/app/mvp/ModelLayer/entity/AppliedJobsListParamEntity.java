/*
 * Carries the page number for an applied-jobs list request; Lombok adds accessors, withPage, a
 * builder and constructors.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.With;

@Data
@With
@Builder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class AppliedJobsListParamEntity {

    int page;
}
