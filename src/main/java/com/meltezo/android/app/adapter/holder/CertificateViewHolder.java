/*
 * Renders one certificate row: name, issuing authority, URL, date range and an expandable
 * description. The constructor binds views through ButterKnife and styles the description with a
 * light font, the disabled-hint color and the small text size. bind pushes each UserCertificate
 * field through its setter. The end-date setter runs only when a start date exists; otherwise
 * clearDates blanks the dash and end text.
 */
package com.meltezo.android.app.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.fonts.FontLoader;

import com.meltezo.android.app.R;
import com.meltezo.android.app.mvp.ModelLayer.entity.PeriodDate;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserCertificate;
import com.tordeno.android.ExpandableTextView;
import com.tordeno.androidTextView.TextView;

public class CertificateViewHolder extends RecyclerView.ViewHolder {
  TextView name;
  TextView authority;
  TextView url;
  TextView startingDate;
  TextView dashText;
  TextView enddingDate;
  ExpandableTextView expandableDescription;

  public CertificateViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    expandableDescription.setTypeface(FontLoader.getLight(itemView.getContext()));
    expandableDescription.setTextColor(androidx.core.content.ContextCompat.getColor(itemView.getContext(), R.color.hint_disabledTextColor));
    // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the pixel value from
    // getDimensionPixelSize.
    expandableDescription.setTextSize(0, itemView.getContext().getResources().getDimensionPixelSize(R.dimen.text_size_small));
  }

  public static final CertificateViewHolder create(LayoutInflater inflater, ViewGroup parent) {
    return new CertificateViewHolder(
        inflater.inflate(R.layout.li_certificate, parent, false));
  }

  /**
   * startingDate is not touched here. bind calls this only when the start date is null, and
   * setStartDate has already hidden that view.
   */
  public void clearDates() {
    this.dashText.setText("");
    this.enddingDate.setText("");
  }

  public void setStartDate(PeriodDate startDate) {
    if (startDate != null) {
      startingDate.setText(startDate.getHumanDate());
      startingDate.setVisibility(View.VISIBLE);
    } else {
      startingDate.setVisibility(View.GONE);
    }
  }

  public void setName(String  name) {
    this.name.setText( name);
  }
  /**
   * Null or empty hides the URL view. The text is still set, so old content is replaced.
   */
  public void setUrl(String  url) {
    if (url == null || url.isEmpty()){
      this.url.setVisibility(View.GONE);
    } else {
      this.url.setVisibility(View.VISIBLE);
    }
    this.url.setText( url);
  }
  /**
   * Same hide-when-empty rule as the URL.
   */
  public void setAuthority(String  authority) {
    if (authority == null || authority.isEmpty()){
      this.authority.setVisibility(View.GONE);
    } else {
      this.authority.setVisibility(View.VISIBLE);
    }
    this.authority.setText( authority);
  }

  public void setDescription(String description) {
    if (description != null && !description.isEmpty()) {
      this.expandableDescription.setText(description);
      expandableDescription.setVisibility(View.VISIBLE);
      expandableDescription.setStatus(0);
    }else {
      expandableDescription.setVisibility(View.GONE);
    }
  }
  /**
   * A null end date reads as ongoing: a dash followed by the until-now string. A set end date
   * shows the until string and the formatted date.
   */
  public void setEndDate(PeriodDate endDate) {
    if (endDate != null) {
      dashText.setText(R.string.until_string);
      enddingDate.setText(endDate.getHumanDate());
    } else {
      dashText.setText("-");
      enddingDate.setText(R.string.until_now_string);
    }

  }

  public void bind(UserCertificate cert) {
    setName(cert.getName());
    setAuthority(cert.getAuthority());
    setUrl(cert.getUrl());
    setStartDate(cert.getStartDate());
    // Without a start date, no range is shown, so the end date is ignored.
    if (cert.getStartDate() != null)
      setEndDate(cert.getEndDate());
    else
      clearDates();
    setDescription(cert.getDescription());
  }
}
