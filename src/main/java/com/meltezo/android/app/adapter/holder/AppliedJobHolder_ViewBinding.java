/*
 * Binds AppliedJobHolder's fields to views of the inflated row by resource id. unbind nulls the
 * same fields and the holder reference.
 */
package com.meltezo.android.app.adapter.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.tordeno.androidTextView.TextView;

public class AppliedJobHolder_ViewBinding implements Unbinder {
  private AppliedJobHolder holder;

  public AppliedJobHolder_ViewBinding(AppliedJobHolder holder, View view) {
    this.holder = holder;
    // Fails if the id is absent or the view has another type. The quoted text names the field in
    // that error.
    holder.jwTitle = Utils.findRequiredViewAsType(view, R.id.jw_title, "field 'jwTitle'", TextView.class);
    holder.jwSubtitle = Utils.findRequiredViewAsType(view, R.id.jw_subtitle, "field 'jwSubtitle'", TextView.class);
    holder.listPadding = Utils.findRequiredView(view, R.id.list_padding, "field 'listPadding'");
    holder.jwStatus = Utils.findRequiredViewAsType(view, R.id.jw_status, "field 'jwStatus'", TextView.class);
    holder.jwRegion = Utils.findRequiredViewAsType(view, R.id.jw_region, "field 'jwRegion'", TextView.class);
    holder.jwDate = Utils.findRequiredViewAsType(view, R.id.jw_date, "field 'jwDate'", TextView.class);
    holder.jwIcon = Utils.findRequiredViewAsType(view, R.id.jw_icon, "field 'jwIcon'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    AppliedJobHolder holder = this.holder;
    // A second unbind is rejected, because the holder reference was cleared by the first.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;
    holder.jwTitle = null;
    holder.jwSubtitle = null;
    holder.listPadding = null;
    holder.jwStatus = null;
    holder.jwRegion = null;
    holder.jwDate = null;
    holder.jwIcon = null;
  }
}
