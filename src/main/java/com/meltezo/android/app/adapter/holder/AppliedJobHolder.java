/*
 * Renders one applied-job row in a RecyclerView: title, advertisement subtitle, region, status
 * text, apply date on the Persian calendar and a status icon. The constructor fills the view
 * fields through ButterKnife and forces right-to-left layout and text on the title and subtitle.
 * create inflates the row layout and wraps it. bind reads an AppliedJob and calls the private
 * setters in a fixed order. setStatusIcon must run after setStatusText because the "not_applied"
 * case clears the status text.
 */
package com.meltezo.android.app.adapter.holder;

import timber.log.Timber;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.meltezo.android.app.R;
import com.meltezo.android.app.application.MyApplication;
import com.meltezo.android.app.mvp.ModelLayer.entity.AppliedJob;
import com.meltezo.android.app.util.StringHelper;
import com.meltezo.android.app.util.calendar.PersianDateTime;
import com.tordeno.androidTextView.TextView;

import androidx.core.view.ViewCompat;

import java.text.MessageFormat;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class AppliedJobHolder extends RecyclerView.ViewHolder {
  private Context context;
  /**
   * Package-private so the generated binding class can assign them. They stay null until
   * ButterKnife.bind runs in the constructor.
   */
  TextView jwTitle;
  TextView jwSubtitle;
  View listPadding;
  TextView jwStatus;
  TextView jwRegion;
  TextView jwDate;
  AppCompatImageView jwIcon;

  public AppliedJobHolder(View itemView) {
    super(itemView);
    // Must come first, because every following line dereferences a bound field.
    ButterKnife.bind(this, itemView);
    context = itemView.getContext();
    ViewCompat.setLayoutDirection(jwTitle,ViewCompat.LAYOUT_DIRECTION_RTL);
    // setTextDirection only exists from API 17, so it is guarded. ViewCompat applies the layout
    // direction without a version check.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) jwTitle.setTextDirection(View.TEXT_DIRECTION_RTL);

    ViewCompat.setLayoutDirection(jwSubtitle,ViewCompat.LAYOUT_DIRECTION_RTL);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) jwSubtitle.setTextDirection(View.TEXT_DIRECTION_RTL);

  }

  /**
   * attachToRoot is false because the RecyclerView attaches the row itself.
   */
  public static AppliedJobHolder create(LayoutInflater inflater, ViewGroup parent) {
    return new AppliedJobHolder(
        inflater.inflate(R.layout.li_simple_applied_job, parent, false));

  }

  private void setStatusText(CharSequence status) {
    this.jwStatus.setText(StringHelper.toStringSafe(status));
  }

  private void setSubtitleText(CharSequence subtitle) {
    this.jwSubtitle.setText(StringHelper.toStringSafe(subtitle));
  }

  private void setTitleText(CharSequence title) {
    this.jwTitle.setText(StringHelper.toStringSafe(title));
  }
  /**
   * An empty or null region hides the view. Text is still written on every call, so a recycled row
   * never shows an old region.
   */
  private void setRegionText(CharSequence region){
    if (region == null || region.length() == 0)
      jwRegion.setVisibility(View.GONE);
    else
      jwRegion.setVisibility(View.VISIBLE);
    jwRegion.setText(StringHelper.toStringSafe(region));
  }
  /**
   * Requires a non-null date, since getTime is called directly; bind checks for null first. Day
   * and month are left-padded to two digits, so year 1400, month 3, day 7 gives "1400/03/07". That
   * string fills the {0} slot of apply_job_indicator.
   */
  public void setApplyDate(Date applydate){
    long d = applydate.getTime();
    PersianDateTime date = PersianDateTime.newInstance(d);
    String day = String.valueOf(date.getDay());
    String month = String.valueOf(date.getMonth());
    day = StringUtils.leftPad(day, 2, '0');
    month = StringUtils.leftPad(month, 2, '0');
    String formatDate = date.getYear() + "/" + month + "/" + day;
    String indicator = MessageFormat.format(MyApplication.getInstance().getString(R.string.apply_job_indicator), formatDate);
    jwDate.setText(indicator);
  }
  /**
   * Alpha is reset to opaque on each call. A status matching no case leaves the icon's drawable
   * and visibility from the previous binding. "accept" and "apply" share one drawable, as do
   * "cancel" and "closed".
   */
  private void setStatusIcon(String status){
    jwIcon.setAlpha(1f);
    switch (status){
      case"accept" :
        jwIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_done_teal_24dp));
        jwIcon.setVisibility(View.VISIBLE);
        break;
      case "cancel" :
        jwIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_error_outline_red_a100_24dp));
        jwIcon.setVisibility(View.VISIBLE);
        break;
      case "interview" :
        jwIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_mic_blue_24dp));
        jwIcon.setVisibility(View.VISIBLE);
        break;
      case "reject" :
        jwIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_close_read_24dp));
        jwIcon.setVisibility(View.VISIBLE);
        break;
      case "apply" :
        jwIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_done_teal_24dp));
        jwIcon.setVisibility(View.VISIBLE);
        break;
      // Clears the status text that bind has already set, so this case depends on setStatusText
      // running earlier.
      case "not_applied":
        jwIcon.setVisibility(View.GONE);
        jwStatus.setText("");
        break;
      case "pending":
        jwIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_p0));
        jwIcon.setVisibility(View.VISIBLE);
        break;
      case "closed":
        jwIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_error_outline_red_a100_24dp));
        jwIcon.setVisibility(View.VISIBLE);
        break;
    }
  }

  public void bind(long rowId, AppliedJob appliedJob, int index) {
  // An exception in any setter skips the remaining setters and goes to Timber.e instead of
  // propagating. The row can then keep values from its previous binding.
  try {
    this.setTitleText(appliedJob.getWorkName());
    // Null when the job has no advertisement, which avoids dereferencing a missing one.
    this.setSubtitleText(appliedJob.getAdvertisement() != null ? appliedJob.getAdvertisement().getTitle() : null);
    setRegionText(appliedJob.getRegion());
    setStatusText(appliedJob.getStatusName());
    // The else branch blanks the date so a recycled row does not keep the previous job's date.
    if (appliedJob.getApplyDate() != null) setApplyDate(appliedJob.getApplyDate());
    else jwDate.setText("");
    // A null status would throw in the string switch, so the icon is hidden instead.
    if (appliedJob.getStatus() != null) setStatusIcon(appliedJob.getStatus());
    else jwIcon.setVisibility(View.GONE);
  }catch (Exception e){
    Timber.e(e);
  }

  }
}
