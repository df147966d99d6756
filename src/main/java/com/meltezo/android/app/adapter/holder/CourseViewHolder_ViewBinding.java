/*
 * Looks up CourseViewHolder's five views in li_course by id and assigns them into the holder.
 * unbind reverses this, and a second call throws IllegalStateException.
 */
package com.meltezo.android.app.adapter.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.tordeno.android.ExpandableTextView;
import com.tordeno.androidTextView.TextView;

public class CourseViewHolder_ViewBinding implements Unbinder {
  private CourseViewHolder holder;

  public CourseViewHolder_ViewBinding(CourseViewHolder holder, View view) {
    this.holder = holder;
    // Throws if course_name is missing or not this TextView type. The quoted field name appears in
    // the error.
    holder.courseName = Utils.findRequiredViewAsType(view, R.id.course_name, "field 'courseName'", TextView.class);
    holder.startingDate = Utils.findRequiredViewAsType(view, R.id.tv_starting_date, "field 'startingDate'", TextView.class);
    holder.dashText = Utils.findRequiredViewAsType(view, R.id.tv_dash, "field 'dashText'", TextView.class);
    holder.enddingDate = Utils.findRequiredViewAsType(view, R.id.tv_ending_date, "field 'enddingDate'", TextView.class);
    holder.expandableDescription = Utils.findRequiredViewAsType(view, R.id.expandable_description, "field 'expandableDescription'", ExpandableTextView.class);
  }

  @Override
  public void unbind() {
    CourseViewHolder holder = this.holder;
    // Prevents clearing the bindings twice.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;
    holder.courseName = null;
    holder.startingDate = null;
    holder.dashText = null;
    holder.enddingDate = null;
    holder.expandableDescription = null;
  }
}
