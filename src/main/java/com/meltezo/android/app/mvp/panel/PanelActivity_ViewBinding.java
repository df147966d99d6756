/*
 * Connects a PanelActivity to its layout. The constructor copies each required view into a field
 * of the activity, and attaches debounced listeners that call the matching no-argument handlers on
 * it. Every clickable view is also kept in a field here, so unbind can null the activity's view
 * fields, detach every listener, and mark itself cleared by nulling target. Each resume section
 * (languages, skills, experiences, projects, courses, certificates, publications, portfolios)
 * follows the same shape: a list, an advice text and an add button.
 */
package com.meltezo.android.app.mvp.panel;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.RecyclerView;
import com.tordeno.androidTextView.TextView;

public class PanelActivity_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind and used as the marker that bindings were already cleared.
   */
  private PanelActivity target;

  /**
   * Each clickable view is stored as a plain View, even when it is also cast into a typed field of
   * the activity, so unbind can remove its listener without going through the activity.
   */
  private View addLanguageView;

  private View addSkillView;

  private View addExperienceView;

  private View addProjectView;

  private View addCourseView;

  private View addCertificateView;

  private View addPublicationView;

  private View addPortfolioView;

  private View editDescriptionView;

  private View editPersonalInfoView;

  private View editEmploymentInfoView;

  /**
   * The employment layout and its edit icon both call onEditEmploymentClicked, so tapping either
   * opens the same handler.
   */
  private View employmentInfoLayoutView;

  private View addEducationView;

  /**
   * The description card and the description edit icon both call onDescriptionEditClicked.
   */
  private View descriptionCardView;

  /**
   * source must contain every id used below. Each lookup throws if its id is missing, and the
   * quoted string names the field or method in that message.
   */
  public PanelActivity_ViewBinding(final PanelActivity target, View source) {
    this.target = target;

    // A view of a type other than the one given also fails at this lookup, so layout and field
    // types must agree.
    target.rootCoordinator = Utils.findRequiredViewAsType(source, R.id.root_coordinator, "field 'rootCoordinator'", CoordinatorLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", MyAppBar.class);
    // Field names and ids do not always match (user_full_name goes into name), so renaming either
    // side means changing this line too.
    target.name = Utils.findRequiredViewAsType(source, R.id.user_full_name, "field 'name'", TextView.class);
    target.headline = Utils.findRequiredViewAsType(source, R.id.headline, "field 'headline'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    // Title and value views are bound in pairs for birth year, gender, marriage and military; the
    // order of lookups has no effect.
    target.birthYearTitle = Utils.findRequiredViewAsType(source, R.id.birthYearTitle, "field 'birthYearTitle'", TextView.class);
    target.birthYear = Utils.findRequiredViewAsType(source, R.id.birthYear, "field 'birthYear'", TextView.class);
    target.genderTitle = Utils.findRequiredViewAsType(source, R.id.genderTitle, "field 'genderTitle'", TextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
    target.marriage = Utils.findRequiredViewAsType(source, R.id.marriage, "field 'marriage'", TextView.class);
    target.marriageTitle = Utils.findRequiredViewAsType(source, R.id.marriageTitle, "field 'marriageTitle'", TextView.class);
    target.militaryTitle = Utils.findRequiredViewAsType(source, R.id.militaryTitle, "field 'militaryTitle'", TextView.class);
    target.military = Utils.findRequiredViewAsType(source, R.id.military, "field 'military'", TextView.class);
    target.province = Utils.findRequiredViewAsType(source, R.id.province, "field 'province'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    // The employment status, work-away and salary texts are bound only as fields; their section is
    // made clickable through layout_employmentInfo further down.
    target.tvEmploymentStatus = Utils.findRequiredViewAsType(source, R.id.tv_employment_status, "field 'tvEmploymentStatus'", TextView.class);
    target.tvWorkAway = Utils.findRequiredViewAsType(source, R.id.tv_work_away, "field 'tvWorkAway'", TextView.class);
    target.tvSatisfiedSalary = Utils.findRequiredViewAsType(source, R.id.tv_satisfied_salary, "field 'tvSatisfiedSalary'", TextView.class);
    // The education list and advice text are bound here, but the education add button is bound
    // near the end and has no field in the activity.
    target.educationsRecyclerView = Utils.findRequiredViewAsType(source, R.id.education_recycler_view, "field 'educationsRecyclerView'", RecyclerView.class);
    target.tvEducationsAdvice = Utils.findRequiredViewAsType(source, R.id.tv_education_advice, "field 'tvEducationsAdvice'", TextView.class);
    target.languagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.languages_recycler_view, "field 'languagesRecyclerView'", RecyclerView.class);
    target.tvLanguagesAdvice = Utils.findRequiredViewAsType(source, R.id.tv_language_advice, "field 'tvLanguagesAdvice'", TextView.class);
    // A single local is reused for every view that needs both a field and a listener.
    View view;
    // The view is first found untyped, because the raw View goes into the listener field, and is
    // then cast for the activity's typed field.
    view = Utils.findRequiredView(source, R.id.btn_add_language, "field 'btnAddLanguage' and method 'onAddLanguageClicked'");
    target.btnAddLanguage = Utils.castView(view, R.id.btn_add_language, "field 'btnAddLanguage'", TextView.class);
    addLanguageView = view;
    // The handler takes no arguments, so the activity is not told which view was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddLanguageClicked();
      }
    });
    // Skills repeat the language pattern: list, advice text, and an add button that is both a
    // field and a click target.
    target.skillsRecyclerView = Utils.findRequiredViewAsType(source, R.id.skills_recycler_view, "field 'skillsRecyclerView'", RecyclerView.class);
    target.tvSkillsAdvice = Utils.findRequiredViewAsType(source, R.id.tv_skills_advice, "field 'tvSkillsAdvice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_skill, "field 'btnAddSkill' and method 'onAddSkillClicked'");
    target.btnAddSkill = Utils.castView(view, R.id.btn_add_skill, "field 'btnAddSkill'", TextView.class);
    addSkillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddSkillClicked();
      }
    });
    // Experiences, projects, courses, certificates, publications and portfolios follow the same
    // three steps. Adding a section needs a field in the activity, ids in the layout, a listener
    // field here, and matching lines in unbind.
    target.experiencesRecyclerView = Utils.findRequiredViewAsType(source, R.id.experiences_recycler_view, "field 'experiencesRecyclerView'", RecyclerView.class);
    target.tvExperiencesAdvice = Utils.findRequiredViewAsType(source, R.id.tv_experiences_advice, "field 'tvExperiencesAdvice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_experience, "field 'btnAddExperience' and method 'onAddExperienceClicked'");
    target.btnAddExperience = Utils.castView(view, R.id.btn_add_experience, "field 'btnAddExperience'", TextView.class);
    addExperienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddExperienceClicked();
      }
    });
    // Projects bind the same way, routing their add button to onAddProjectClicked.
    target.projectsRecyclerView = Utils.findRequiredViewAsType(source, R.id.projects_recycler_view, "field 'projectsRecyclerView'", RecyclerView.class);
    target.tvProjectsAdvice = Utils.findRequiredViewAsType(source, R.id.tv_projects_advice, "field 'tvProjectsAdvice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_project, "field 'btnAddProject' and method 'onAddProjectClicked'");
    target.btnAddProject = Utils.castView(view, R.id.btn_add_project, "field 'btnAddProject'", TextView.class);
    addProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddProjectClicked();
      }
    });
    // Courses bind the same way, routing their add button to onAddCourseClicked.
    target.coursesRecyclerView = Utils.findRequiredViewAsType(source, R.id.courses_recycler_view, "field 'coursesRecyclerView'", RecyclerView.class);
    target.tvCoursesAdvice = Utils.findRequiredViewAsType(source, R.id.tv_courses_advice, "field 'tvCoursesAdvice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_course, "field 'btnAddCourse' and method 'onAddCourseClicked'");
    target.btnAddCourse = Utils.castView(view, R.id.btn_add_course, "field 'btnAddCourse'", TextView.class);
    addCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddCourseClicked();
      }
    });
    // Certificates bind the same way, routing their add button to onAddCertificateClicked.
    target.certificatesRecyclerView = Utils.findRequiredViewAsType(source, R.id.certificates_recycler_view, "field 'certificatesRecyclerView'", RecyclerView.class);
    target.tvCertificatesAdvice = Utils.findRequiredViewAsType(source, R.id.tv_certificates_advice, "field 'tvCertificatesAdvice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_certificate, "field 'btnAddCertificate' and method 'onAddCertificateClicked'");
    target.btnAddCertificate = Utils.castView(view, R.id.btn_add_certificate, "field 'btnAddCertificate'", TextView.class);
    addCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddCertificateClicked();
      }
    });
    // Publications bind the same way, routing their add button to onAddPublicationClicked.
    target.publicationsRecyclerView = Utils.findRequiredViewAsType(source, R.id.publications_recycler_view, "field 'publicationsRecyclerView'", RecyclerView.class);
    target.tvPublicationsAdvice = Utils.findRequiredViewAsType(source, R.id.tv_publications_advice, "field 'tvPublicationsAdvice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_publication, "field 'btnAddPublication' and method 'onAddPublicationClicked'");
    target.btnAddPublication = Utils.castView(view, R.id.btn_add_publication, "field 'btnAddPublication'", TextView.class);
    addPublicationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddPublicationClicked();
      }
    });
    // Portfolios are the last list section; their add button calls onAddPortfolioClicked.
    target.portfoliosRecyclerView = Utils.findRequiredViewAsType(source, R.id.portfolios_recycler_view, "field 'portfoliosRecyclerView'", RecyclerView.class);
    target.tvPortfoliosAdvice = Utils.findRequiredViewAsType(source, R.id.tv_portfolios_advice, "field 'tvPortfoliosAdvice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_portfolio, "field 'btnAddPortfolio' and method 'onAddPortfolioClicked'");
    target.btnAddPortfolio = Utils.castView(view, R.id.btn_add_portfolio, "field 'btnAddPortfolio'", TextView.class);
    addPortfolioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddPortfolioClicked();
      }
    });
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    // tvDescriptionAdvice is read from the tv_description_title id; the field name and the id
    // differ.
    target.tvDescriptionAdvice = Utils.findRequiredViewAsType(source, R.id.tv_description_title, "field 'tvDescriptionAdvice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit_description, "field 'ivEditDescription' and method 'onDescriptionEditClicked'");
    // The description edit icon is typed as AppCompatImageView, not TextView like the other
    // clickable fields.
    target.ivEditDescription = Utils.castView(view, R.id.iv_edit_description, "field 'ivEditDescription'", AppCompatImageView.class);
    editDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDescriptionEditClicked();
      }
    });
    // loading is bound as a plain View, with no cast, so any view type at main_loading is
    // accepted.
    target.loading = Utils.findRequiredView(source, R.id.main_loading, "field 'loading'");
    // From here on, the clickable views have no field in the activity; only the listener field
    // here keeps them.
    view = Utils.findRequiredView(source, R.id.iv_edit_personal_info, "method 'onEditPersonalClicked'");
    editPersonalInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditPersonalClicked();
      }
    });
    // Both this icon and the employment layout below call the same handler, so each needs its own
    // listener field for unbind.
    view = Utils.findRequiredView(source, R.id.iv_edit_employment_info, "method 'onEditEmploymentClicked'");
    editEmploymentInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditEmploymentClicked();
      }
    });
    // The whole employment layout is a click target as well as its icon.
    view = Utils.findRequiredView(source, R.id.layout_employmentInfo, "method 'onEditEmploymentClicked'");
    employmentInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditEmploymentClicked();
      }
    });
    // Unlike the other add buttons, the education add button is not stored in the activity.
    view = Utils.findRequiredView(source, R.id.btn_add_education, "method 'onAddEducationClicked'");
    addEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddEducationClicked();
      }
    });
    // The description card calls the same handler as the description edit icon bound above.
    view = Utils.findRequiredView(source, R.id.cv_description, "method 'onDescriptionEditClicked'");
    descriptionCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDescriptionEditClicked();
      }
    });
  }

  /**
   * Must run at most once, and only after the constructor has finished; a second call throws.
   */
  @Override
  public void unbind() {
    PanelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any activity code that touches them
    // later gets a NullPointerException.
    target.rootCoordinator = null;
    target.appBar = null;
    target.name = null;
    target.headline = null;
    target.mobile = null;
    target.phone = null;
    target.email = null;
    target.birthYearTitle = null;
    target.birthYear = null;
    target.genderTitle = null;
    target.gender = null;
    target.marriage = null;
    target.marriageTitle = null;
    target.militaryTitle = null;
    target.military = null;
    target.province = null;
    target.address = null;
    target.tvEmploymentStatus = null;
    target.tvWorkAway = null;
    target.tvSatisfiedSalary = null;
    target.educationsRecyclerView = null;
    target.tvEducationsAdvice = null;
    target.languagesRecyclerView = null;
    target.tvLanguagesAdvice = null;
    target.btnAddLanguage = null;
    target.skillsRecyclerView = null;
    target.tvSkillsAdvice = null;
    target.btnAddSkill = null;
    target.experiencesRecyclerView = null;
    target.tvExperiencesAdvice = null;
    target.btnAddExperience = null;
    target.projectsRecyclerView = null;
    target.tvProjectsAdvice = null;
    target.btnAddProject = null;
    target.coursesRecyclerView = null;
    target.tvCoursesAdvice = null;
    target.btnAddCourse = null;
    target.certificatesRecyclerView = null;
    target.tvCertificatesAdvice = null;
    target.btnAddCertificate = null;
    target.publicationsRecyclerView = null;
    target.tvPublicationsAdvice = null;
    target.btnAddPublication = null;
    target.portfoliosRecyclerView = null;
    target.tvPortfoliosAdvice = null;
    target.btnAddPortfolio = null;
    target.tvDescription = null;
    target.tvDescriptionAdvice = null;
    target.ivEditDescription = null;
    target.loading = null;

    // The anonymous listeners capture the constructor's final target, not this field, so nulling
    // target alone would not stop them calling the activity.
    addLanguageView.setOnClickListener(null);
    addLanguageView = null;
    addSkillView.setOnClickListener(null);
    addSkillView = null;
    addExperienceView.setOnClickListener(null);
    addExperienceView = null;
    addProjectView.setOnClickListener(null);
    addProjectView = null;
    addCourseView.setOnClickListener(null);
    addCourseView = null;
    addCertificateView.setOnClickListener(null);
    addCertificateView = null;
    addPublicationView.setOnClickListener(null);
    addPublicationView = null;
    addPortfolioView.setOnClickListener(null);
    addPortfolioView = null;
    // The description icon and the description card each had a listener attached, so both are
    // detached.
    editDescriptionView.setOnClickListener(null);
    editDescriptionView = null;
    editPersonalInfoView.setOnClickListener(null);
    editPersonalInfoView = null;
    editEmploymentInfoView.setOnClickListener(null);
    editEmploymentInfoView = null;
    // The employment layout's listener is removed separately from its icon's, because each view
    // was given its own listener.
    employmentInfoLayoutView.setOnClickListener(null);
    employmentInfoLayoutView = null;
    addEducationView.setOnClickListener(null);
    addEducationView = null;
    // The last listener is detached; every listener field set in the constructor is now null.
    descriptionCardView.setOnClickListener(null);
    descriptionCardView = null;
  }
}
