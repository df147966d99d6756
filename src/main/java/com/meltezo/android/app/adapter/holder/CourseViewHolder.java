/*
 * Renders one course row: name, date range and an expandable description styled like the
 * certificate row's. bind sets the name and start date, then the end date when a start date
 * exists. Otherwise it blanks the dash and end text; the date views stay visible, and the start
 * date becomes empty text rather than hidden.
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
import com.meltezo.android.app.mvp.ModelLayer.entity.UserCourse;
import com.tordeno.android.ExpandableTextView;
import com.tordeno.androidTextView.TextView;

public class CourseViewHolder extends RecyclerView.ViewHolder {
  TextView courseName;
  TextView startingDate;
  TextView dashText;
  TextView enddingDate;
  ExpandableTextView expandableDescription;

  public CourseViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    expandableDescription.setTypeface(FontLoader.getLight(itemView.getContext()));
    expandableDescription.setTextColor(androidx.core.content.ContextCompat.getColor(itemView.getContext(), R.color.hint_disabledTextColor));
    // Unit 0 is TypedValue.COMPLEX_UNIT_PX, matching the pixel size read from resources.
    expandableDescription.setTextSize(0, itemView.getContext().getResources().getDimensionPixelSize(R.dimen.text_size_small));
  }

  public static final CourseViewHolder create(LayoutInflater inflater, ViewGroup parent) {
    return new CourseViewHolder(
        inflater.inflate(R.layout.li_course, parent, false));
  }

  /**
   * Only empties the text. The views keep their visibility, unlike the education row, which hides
   * them.
   */
  public void clearDates() {
    this.dashText.setText("");
    this.enddingDate.setText("");
  }

  public void setStartDate(PeriodDate startDate) {
    if (startDate != null) {
      startingDate.setText(startDate.getHumanDate());
    } else {
      startingDate.setText("");
    }
  }

  public void setName(String courseName) {
    this.courseName.setText(courseName);
  }

  /**
   * A null end date shows a dash and the until-now string, marking the course as ongoing.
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
  public void setDescription(String description) {
    if (description != null && !description.isEmpty()) {
      this.expandableDescription.setText(description);
      expandableDescription.setStatus(0);
      expandableDescription.setVisibility(View.VISIBLE);
    }else {
      expandableDescription.setVisibility(View.GONE);
    }
  }
  public void bind(UserCourse userCourse) {
    setName(userCourse.getName());
    setStartDate(userCourse.getStartDate());
    // The end-date text is only meaningful next to a start date, so it is skipped when none
    // exists.
    if (userCourse.getStartDate() != null)
      setEndDate(userCourse.getEndDate());
    else
      clearDates();
    setDescription(userCourse.getDescription());
  }
}
