/*
 * Binds EducationViewHolder's eight fields to the views of li_education by resource id. The
 * constructor assigns each field in turn. unbind sets every field and the stored holder to null,
 * so the holder cannot be used to reach the row's views afterwards.
 */
package com.meltezo.android.app.adapter.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.tordeno.android.ExpandableTextView;
import com.tordeno.androidTextView.TextView;

public class EducationViewHolder_ViewBinding implements Unbinder {
  private EducationViewHolder holder;

  public EducationViewHolder_ViewBinding(EducationViewHolder holder, View view) {
    this.holder = holder;
    // findRequiredViewAsType throws if education_icon is absent or not an AppCompatImageView. The
    // quoted field name is used in the error message.
    holder.educationIcon = Utils.findRequiredViewAsType(view, R.id.education_icon, "field 'educationIcon'", AppCompatImageView.class);
    holder.educationField = Utils.findRequiredViewAsType(view, R.id.education_field, "field 'educationField'", TextView.class);
    holder.educationInstitute = Utils.findRequiredViewAsType(view, R.id.education_institute, "field 'educationInstitute'", TextView.class);
    holder.educationGPA = Utils.findRequiredViewAsType(view, R.id.education_gpa, "field 'educationGPA'", TextView.class);
    holder.startingDate = Utils.findRequiredViewAsType(view, R.id.tv_starting_date, "field 'startingDate'", TextView.class);
    holder.dashText = Utils.findRequiredViewAsType(view, R.id.tv_dash, "field 'dashText'", TextView.class);
    holder.enddingDate = Utils.findRequiredViewAsType(view, R.id.tv_ending_date, "field 'enddingDate'", TextView.class);
    // The description view must be the ExpandableTextView type, because the holder calls setStatus
    // on it.
    holder.expandableDescription = Utils.findRequiredViewAsType(view, R.id.expandable_description, "field 'expandableDescription'", ExpandableTextView.class);
  }

  @Override
  public void unbind() {
    EducationViewHolder holder = this.holder;
    // The holder reference is the bound-state marker. Once it is null, a further unbind throws
    // IllegalStateException.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;
    holder.educationIcon = null;
    holder.educationField = null;
    holder.educationInstitute = null;
    holder.educationGPA = null;
    holder.startingDate = null;
    holder.dashText = null;
    holder.enddingDate = null;
    holder.expandableDescription = null;
  }
}
