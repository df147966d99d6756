/*
 * Connects CertificateViewHolder's fields to the views of li_certificate by resource id. The
 * constructor assigns each field directly. unbind nulls them and the holder reference, and a
 * second unbind throws IllegalStateException.
 */
package com.meltezo.android.app.adapter.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.tordeno.android.ExpandableTextView;
import com.tordeno.androidTextView.TextView;

public class CertificateViewHolder_ViewBinding implements Unbinder {
  private CertificateViewHolder holder;

  public CertificateViewHolder_ViewBinding(CertificateViewHolder holder, View view) {
    this.holder = holder;
    // findRequiredViewAsType fails if the id is missing or the view is not the requested type. The
    // quoted field name appears in that error.
    holder.name = Utils.findRequiredViewAsType(view, R.id.certificate_name, "field 'name'", TextView.class);
    holder.authority = Utils.findRequiredViewAsType(view, R.id.certificate_authority, "field 'authority'", TextView.class);
    holder.url = Utils.findRequiredViewAsType(view, R.id.certificate_url, "field 'url'", TextView.class);
    holder.startingDate = Utils.findRequiredViewAsType(view, R.id.tv_starting_date, "field 'startingDate'", TextView.class);
    holder.dashText = Utils.findRequiredViewAsType(view, R.id.tv_dash, "field 'dashText'", TextView.class);
    holder.enddingDate = Utils.findRequiredViewAsType(view, R.id.tv_ending_date, "field 'enddingDate'", TextView.class);
    holder.expandableDescription = Utils.findRequiredViewAsType(view, R.id.expandable_description, "field 'expandableDescription'", ExpandableTextView.class);
  }

  @Override
  public void unbind() {
    CertificateViewHolder holder = this.holder;
    // Guards against unbinding twice. this.holder is cleared before the fields are nulled.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;
    holder.name = null;
    holder.authority = null;
    holder.url = null;
    holder.startingDate = null;
    holder.dashText = null;
    holder.enddingDate = null;
    holder.expandableDescription = null;
  }
}
