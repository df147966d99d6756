/*
 * Renders one education row: field title, institute line with an icon, GPA, date range and an
 * expandable description. bind runs the setters in order. setInstitute builds the institute text
 * only for education-level codes above 2 and chooses the icon's tint or a logo loaded through
 * Glide. The date views are shown or hidden together depending on whether a start date exists.
 */
package com.meltezo.android.app.adapter.holder;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.image.glide.ImageLoader;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.meltezo.android.app.R;
import com.meltezo.android.app.application.MyApplication;
import com.meltezo.android.app.mvp.ModelLayer.entity.PeriodDate;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserEducation;
import com.meltezo.android.app.util.PersianNormalizer;
import com.tordeno.android.ExpandableTextView;
import com.tordeno.androidTextView.TextView;

import java.text.MessageFormat;

public class EducationViewHolder extends RecyclerView.ViewHolder {
  AppCompatImageView educationIcon;
  TextView educationField;
  TextView educationInstitute;
  TextView educationGPA;
  TextView startingDate;
  TextView dashText;
  TextView enddingDate;
  ExpandableTextView expandableDescription;

  public EducationViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  public static final EducationViewHolder create(LayoutInflater inflater, ViewGroup parent) {
    return new EducationViewHolder(
        inflater.inflate(R.layout.li_education, parent, false));
  }

  /**
   * Hidden when the title is null or empty. Otherwise the title is shown.
   */
  private void setTitle(UserEducation userEducation) {
    if (userEducation.getTitle() != null && !userEducation.getTitle().isEmpty()) {
      educationField.setText(userEducation.getTitle());
      educationField.setVisibility(View.VISIBLE);
    } else {
      educationField.setVisibility(View.GONE);
    }

  }

  private void setInstitute(UserEducation userEducation) {
    // The level code is parsed as an integer, so a non-numeric code throws here, and bind does not
    // catch it. Codes 2 and below hide the institute line and grey the icon.
    if (userEducation.getEducationLevel() != null && Integer.valueOf(userEducation.getEducationLevel().getCod()) > 2) {
      StringBuilder str = new StringBuilder();
      if (userEducation.getSchool() != null) {
        // A school language other than "fa" selects the English name. A null language or "fa" uses
        // the local name.
        if (userEducation.getSchoolLang() != null && !userEducation.getSchoolLang().equals("fa"))
          str.append(userEducation.getSchool().getNameEn());
        else
          str.append(userEducation.getSchool().getName());
        // The university type description is added in parentheses, giving for example "Name
        // (Type)".
        str.append(" (");
        str.append(userEducation.getSchool().getUniversityType().getDes());
        str.append(")");
        if (userEducation.getSchool()
            .getImg() != null && !userEducation.getSchool().getImg().isEmpty()) {
          // The grey tint is removed so the loaded logo shows in its own colors.
          educationIcon.setSupportImageTintList(null);
          loadLogo(userEducation.getSchool().getLogo());
        } else
          educationIcon.setSupportImageTintList(ColorStateList.valueOf(MyApplication.getInstance()
              .getResources()
              .getColor(R.color.grey500)));
      } else {
        // Without a school record, the free-text university name is used, or the "non" string when
        // that name is empty.
        if (userEducation.getUniversityName() != null && !userEducation.getUniversityName()
            .isEmpty())
          str.append(userEducation.getUniversityName());
        else
          str.append(MyApplication.getInstance()
              .getString(R.string.non));
        if (userEducation.getUniversityType() != null){
          str.append(" (");
          str.append(userEducation.getUniversityType().getDes());
          str.append(")");
        }

        educationIcon.setSupportImageTintList(ColorStateList.valueOf(MyApplication.getInstance()
            .getResources()
            .getColor(R.color.grey500)));
      }
      // trim drops stray spaces at the ends of the built text.
      educationInstitute.setText(str.toString()
          .trim());
      educationInstitute.setVisibility(View.VISIBLE);
    } else {
      educationIcon.setSupportImageTintList(ColorStateList.valueOf(MyApplication.getInstance()
          .getResources()
          .getColor(R.color.grey500)));
      educationInstitute.setVisibility(View.GONE);
    }
  }

  /**
   * Hides all three date views. bind shows them again before setting dates, which a recycled row
   * needs.
   */
  public void clearDates() {
    this.startingDate.setVisibility(View.GONE);
    this.dashText.setVisibility(View.GONE);
    this.enddingDate.setVisibility(View.GONE);
  }

  /**
   * Null means the entry is ongoing.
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

  /**
   * A null start date gives empty text. bind only calls this with a non-null date.
   */
  public void setStartDate(PeriodDate startDate) {
    if (startDate != null) {
      startingDate.setText(startDate.getHumanDate());
    } else {
      startingDate.setText("");
    }
  }

  /**
   * onResourceReady returns false, so Glide still goes on to update educationIcon itself. On
   * failure, the graduation icon is set as a fallback and kept.
   */
  private void loadLogo(String imgurl) {
    ImageLoader.glideRequest()
        .load(imgurl)
        .listener(new RequestListener<Drawable>() {
          @Override
          public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                         DataSource dataSource, boolean isFirstResource) {
            // Clears the previous drawable just before Glide sets the loaded one.
            educationIcon.setImageDrawable(null);
            return false;
          }

          @Override
          public boolean onLoadFailed(GlideException e, Object model,
                                      Target<Drawable> target, boolean isFirstResource) {
            educationIcon.setImageDrawable(MyApplication.getInstance()
                .getResources()
                .getDrawable(R.drawable.ic_college_graduation));
            // Returning true stops Glide from replacing the fallback icon.
            return true;
          }
        })
        .into(
            educationIcon);
  }

  public void setDescription(String description) {
    if (description != null && !description.isEmpty()) {
      this.expandableDescription.setText(description);
      expandableDescription.setStatus(0);
      expandableDescription.setVisibility(View.VISIBLE);
    } else {
      expandableDescription.setVisibility(View.GONE);
    }

  }

  public void setGpa(Float grade) {
    // A null, zero or negative grade hides the GPA.
    if (grade == null || grade <= 0) {
      educationGPA.setVisibility(View.GONE);
    } else {
      educationGPA.setVisibility(View.VISIBLE);
      // For example, 17.5 becomes "17.5", is passed through normalizePersian, and fills the {0}
      // slot of education_gpa_show.
      String str = String.valueOf(grade);
      str = PersianNormalizer.normalizePersian(str);
      educationGPA.setText(MessageFormat.format(MyApplication.getInstance()
                                                    .getString(R.string.education_gpa_show),
                                                str));
    }

  }

  public void bind(UserEducation userEducation) {
    setTitle(userEducation);
    setInstitute(userEducation);
    if (userEducation.getStartDate() == null) {
      clearDates();
    } else {
      // The date views are shown again explicitly, because clearDates may have hidden them on an
      // earlier binding of this recycled row.
      startingDate.setVisibility(View.VISIBLE);
      dashText.setVisibility(View.VISIBLE);
      enddingDate.setVisibility(View.VISIBLE);
      setStartDate(userEducation.getStartDate());
      setEndDate(userEducation.getEndDate());
    }
    setGpa(userEducation.getGrade());
    setDescription(userEducation.getDescription());
  }
}
