/*
 * Fills each bound view field of AppliedJobsActivity from the inflated layout and later clears
 * them. The constructor looks up each id in the source view. Butterknife's findRequired helpers
 * throw IllegalStateException naming the field when a view is missing or has the wrong type.
 * unbind sets every field to null, which is why the activity's error-view helpers check
 * errorMessage for null.
 */
package com.meltezo.android.app.mvp.appliedJobs;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.RecyclerView;
import com.tordeno.android.ErrorMessage;
import com.tordeno.androidTextView.TextView;

public class AppliedJobsActivity_ViewBinding implements Unbinder {
  private AppliedJobsActivity target;

  public AppliedJobsActivity_ViewBinding(AppliedJobsActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root_coordinator, "field 'root'", ViewGroup.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.myAppBar, "field 'appBar'", MyAppBar.class);
    target.innerLayoutOfScrollView = Utils.findRequiredViewAsType(source, R.id.inner_layout_of_scrollView, "field 'innerLayoutOfScrollView'", ViewGroup.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", ErrorMessage.class);
    target.loading = Utils.findRequiredView(source, R.id.progressBar, "field 'loading'");
    target.emptyView = Utils.findRequiredView(source, R.id.list_empty_view, "field 'emptyView'");
    target.topText = Utils.findRequiredViewAsType(source, R.id.top_text, "field 'topText'", TextView.class);
    target.rvUserFiles = Utils.findRequiredViewAsType(source, R.id.rv_user_files, "field 'rvUserFiles'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppliedJobsActivity target = this.target;
    // Clearing target first makes a second unbind throw; the activity's onDestroy catches and logs
    // that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.appBar = null;
    target.innerLayoutOfScrollView = null;
    target.errorMessage = null;
    target.loading = null;
    target.emptyView = null;
    target.topText = null;
    target.rvUserFiles = null;
  }
}
