/*
 * Defines the actions of the applied-jobs screen as small value classes that share one marker
 * interface. Each holds at most one payload: the list parameter for the first or next page, or a
 * single job. Lombok supplies getters and field-based equals and hashCode. Where staticName =
 * "create" is set, it also adds a private constructor behind a static create factory. Each
 * toString is written by hand with an "Action." prefix.
 */
package com.meltezo.android.app.mvp.appliedJobs;

import com.meltezo.android.app.mvp.ModelLayer.entity.AppliedJob;
import com.meltezo.android.app.mvp.ModelLayer.entity.AppliedJobsListParamEntity;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

interface AppliedJobAction {
  @AllArgsConstructor(staticName = "create")
  @Getter
  @EqualsAndHashCode
  class InitAction implements AppliedJobAction {
    private AppliedJobsListParamEntity param;

    @Override
    public String toString() {
      return "Action.InitAction(param=" + getParam() + ")";
    }
  }

  @AllArgsConstructor(staticName = "create")
  @Getter
  @EqualsAndHashCode
  class NextPageAction implements AppliedJobAction {
    private AppliedJobsListParamEntity param;

    @Override
    public String toString() {
      return "Action.NextPageAction(param=" + getParam() + ")";
    }
  }

  /**
   * Has no fields, so Lombok's equals treats any two instances as equal, and the private
   * constructor leaves create() as the only way to obtain one.
   */
  @EqualsAndHashCode
  class IdleAction implements AppliedJobAction {
    private IdleAction() {}

    public static IdleAction create() {
      return new IdleAction();
    }

    @Override
    public String toString() {
      return "Action.IdleAction()";
    }
  }

  @EqualsAndHashCode
  class RetryAction implements AppliedJobAction {
    private RetryAction() {}

    public static RetryAction create() {
      return new RetryAction();
    }

    @Override
    public String toString() {
      return "Action.RetryAction()";
    }
  }

  @Getter
  @AllArgsConstructor(staticName = "create")
  @EqualsAndHashCode
  class ToggleFavoriteAction implements AppliedJobAction {
    private AppliedJob appliedJob;

    @Override
    public String toString() {
      return "Action.ToggleFavoriteAction(appliedJob=" + getAppliedJob() + ")";
    }
  }

  @EqualsAndHashCode
  class ReloadAction implements AppliedJobAction{
    private ReloadAction() {}

    @Override
    public String toString() {
      return "Action.ReloadAction()";
    }
  }
}
