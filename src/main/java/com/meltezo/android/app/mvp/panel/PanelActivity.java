/*
 * Shows a user's resume on one scrolling screen and opens a separate editor activity for each
 * section. On every resume the activity subscribes to app bar clicks, attaches a presenter and
 * asks it to load the resume. The presenter reports back through the view methods, chiefly
 * showResume, which stores the resume and hands each section to its own show method. Each editor
 * is started with a fixed request code from 10 to 120 in steps of 10, and onActivityResult maps
 * that code back to a section and writes the returned data into the stored resume. On pause the
 * presenter is detached and the click subscription cleared, so both are rebuilt on each resume.
 */
package com.meltezo.android.app.mvp.panel;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BaseActivity;
import com.meltezo.android.app.component.DividerItemDecoration;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.RecyclerView;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.mvp.ModelLayer.CertificatesInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.CoursesInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.EducationsInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.EmploymentInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.EmploymentInfoParam;
import com.meltezo.android.app.mvp.ModelLayer.entity.EmploymentRegion;
import com.meltezo.android.app.mvp.ModelLayer.entity.EmploymentStatus;
import com.meltezo.android.app.mvp.ModelLayer.entity.ExperiencesInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.LanguagesInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.PortfoliosInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.ProjectsInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.PublicationsInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.SkillsInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserResume;
import com.meltezo.android.app.mvp.panel.certificateInfo.editor.EditCertificateInfoActivity;
import com.meltezo.android.app.mvp.panel.coursesInfo.editor.EditCourseInfoActivity;
import com.meltezo.android.app.mvp.panel.descriptionInfo.editor.EditDescriptionActivity;
import com.meltezo.android.app.mvp.panel.educationInfo.editor.EditEducationInfoActivity;
import com.meltezo.android.app.mvp.panel.employmentInfo.editor.EditEmploymentInfoActivity;
import com.meltezo.android.app.mvp.panel.experienceInfo.editor.EditExperienceInfoActivity;
import com.meltezo.android.app.mvp.panel.languageInfo.editor.EditLanguageInfo;
import com.meltezo.android.app.mvp.panel.personalInfo.editor.PersonalInfoActivity;
import com.meltezo.android.app.mvp.panel.portfoliosInfo.editor.EditPortfolioInfoActivity;
import com.meltezo.android.app.mvp.panel.projectsInfo.editor.EditProjectsInfoActivity;
import com.meltezo.android.app.mvp.panel.publicationsInfo.editor.EditPublicationInfoActivity;
import com.meltezo.android.app.mvp.panel.skillInfo.editor.EditSkillInfoActivity;
import com.meltezo.android.app.util.AnalyticsLogger;
import com.meltezo.android.app.util.AppUtils;
import com.meltezo.android.app.util.DialogHelper;
import com.meltezo.android.app.util.PersianNormalizer;
import com.tordeno.androidTextView.TextView;

import app.adapter.list.CertificateAdapter;
import app.adapter.list.CourseAdapter;
import app.adapter.list.EducationAdapter;
import app.adapter.list.ExperienceAdapter;
import app.adapter.list.LanguageAdapter;
import app.adapter.list.PortfolioAdapter;
import app.adapter.list.ProjectAdapter;
import app.adapter.list.PublicationAdapter;
import app.adapter.list.SkillAdapter;

import androidx.core.view.ViewCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.parceler.Parcels;

/**
 * Implements PanelView, so the presenter drives it through showResume, showError, showMessage,
 * setFormStatus and dismissDialogs. It also holds the one UserResume that the click handlers and
 * onActivityResult read and update.
 */
public class PanelActivity extends BaseActivity implements PanelView {

    /**
     * Debounce window in milliseconds, used both as the throttleFirst window and in the manual
     * checks. With the shared timestamp, a tap at 10,000 ms is accepted, a tap at 11,400 ms is
     * rejected (1,400 <= 1,500), and a tap at 11,600 ms is accepted.
     */
    private static final long CLICK_TIME_INTERVAL = 1500;
    private PanelPresenter presenter;
    /**
     * Holds only the app bar home-click subscription. clear() in onPause disposes it but keeps the
     * container usable, so bindAppBarClicks can add a fresh one in the next onResume.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Created once in setupViews. The education and language adapters are attached to their lists
     * there; the other seven are attached only when their show method first runs.
     */
    private EducationAdapter educationsAdapter;
    private LanguageAdapter languagesAdapter;
    private SkillAdapter skillsAdapter;
    private ExperienceAdapter experiencesAdapter;
    private ProjectAdapter projectsAdapter;
    private CourseAdapter coursesAdapter;
    private CertificateAdapter certificatesAdapter;
    private PublicationAdapter publicationsAdapter;
    private PortfolioAdapter portfoliosAdapter;
    /**
     * Shared by the home button, every add button, the description editor and the employment
     * editor, so an accepted tap on any of them blocks all of them for 1.5 s. Personal info uses
     * its own timestamp below.
     */
    private long lastActionTime;
    /**
     * Used only by onEditPersonalClicked, which compares with a strict <, so a tap exactly 1,500
     * ms later is accepted there but rejected by the handlers using lastActionTime.
     */
    private long lastPersonalActionTime;
    private Unbinder unbinder;
    /**
     * Shown and hidden by setFormStatus.
     */
    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.headline)
    TextView headline;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.email)
    TextView email;
    /**
     * Hidden together with birthYear whenever no usable birth year is present.
     */
    @BindView(R.id.birthYearTitle)
    TextView birthYearTitle;
    @BindView(R.id.birthYear)
    TextView birthYear;
    @BindView(R.id.genderTitle)
    TextView genderTitle;
    @BindView(R.id.gender)
    TextView gender;
    /**
     * Hidden together with military when the shown gender is female.
     */
    @BindView(R.id.militaryTitle)
    TextView militaryTitle;
    @BindView(R.id.military)
    TextView military;
    @BindView(R.id.marriageTitle)
    TextView marriageTitle;
    @BindView(R.id.marriage)
    TextView marriage;
    @BindView(R.id.province)
    TextView province;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.rootCoordinator)
    CoordinatorLayout rootCoordinator;
    @BindView(R.id.tvEmploymentStatus)
    TextView tvEmploymentStatus;
    @BindView(R.id.tvWorkAway)
    TextView tvWorkAway;
    /**
     * These use the app's own RecyclerView component, which provides checkEmptyState and
     * detachEmptyObserver.
     */
    @BindView(R.id.languagesRecyclerView)
    RecyclerView languagesRecyclerView;
    @BindView(R.id.educationsRecyclerView)
    RecyclerView educationsRecyclerView;
    @BindView(R.id.skillsRecyclerView)
    RecyclerView skillsRecyclerView;
    @BindView(R.id.experiencesRecyclerView)
    RecyclerView experiencesRecyclerView;
    @BindView(R.id.projectsRecyclerView)
    RecyclerView projectsRecyclerView;
    @BindView(R.id.publicationsRecyclerView)
    RecyclerView publicationsRecyclerView;
    @BindView(R.id.portfoliosRecyclerView)
    RecyclerView portfoliosRecyclerView;
    @BindView(R.id.certificatesRecyclerView)
    RecyclerView certificatesRecyclerView;
    @BindView(R.id.coursesRecyclerView)
    RecyclerView coursesRecyclerView;
    /**
     * Each advice view is made visible when its section is null or has no entries, and hidden
     * otherwise.
     */
    @BindView(R.id.tvEducationsAdvice)
    TextView tvEducationsAdvice;
    @BindView(R.id.tvLanguagesAdvice)
    TextView tvLanguagesAdvice;
    @BindView(R.id.tvSkillsAdvice)
    TextView tvSkillsAdvice;
    @BindView(R.id.tvExperiencesAdvice)
    TextView tvExperiencesAdvice;
    @BindView(R.id.tvProjectsAdvice)
    TextView tvProjectsAdvice;
    @BindView(R.id.tvCoursesAdvice)
    TextView tvCoursesAdvice;
    @BindView(R.id.tvCertificatesAdvice)
    TextView tvCertificatesAdvice;
    @BindView(R.id.tvPublicationsAdvice)
    TextView tvPublicationsAdvice;
    @BindView(R.id.tvPortfoliosAdvice)
    TextView tvPortfoliosAdvice;
    /**
     * Besides taking clicks, the add buttons are passed as a view argument to some editor start
     * calls.
     */
    @BindView(R.id.btnAddSkill)
    TextView btnAddSkill;
    @BindView(R.id.btnAddLanguage)
    TextView btnAddLanguage;
    @BindView(R.id.appbar)
    MyAppBar appBar;
    @BindView(R.id.btnAddProject)
    TextView btnAddProject;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.tvDescriptionAdvice)
    TextView tvDescriptionAdvice;
    @BindView(R.id.btnAddPortfolio)
    TextView btnAddPortfolio;
    @BindView(R.id.btnAddPublication)
    TextView btnAddPublication;
    @BindView(R.id.btnAddCourse)
    TextView btnAddCourse;
    @BindView(R.id.tvSatisfiedSalary)
    TextView tvSatisfiedSalary;
    @BindView(R.id.btnAddCertificate)
    TextView btnAddCertificate;
    @BindView(R.id.btnAddExperience)
    TextView btnAddExperience;
    @BindView(R.id.ivEditDescription)
    AppCompatImageView ivEditDescription;
    /**
     * Assigned only in showResume. Until then every add or edit handler that reads it returns
     * without opening an editor (education opens with an empty section); row callbacks can only
     * fire once a resume is shown.
     */
    private UserResume userResume;
    /**
     * Copies of the layout's original colors, taken in setupViews before any field can be painted
     * red. The show methods restore them when a missing value is later filled in.
     */
    private ColorStateList provinceTextColors;
    private ColorStateList genderTextColors;
    private ColorStateList employmentTextColors;
    private ColorStateList descriptionTextColors;

    /**
     * Must run after ButterKnife.bind, since every view it touches is a bound field; onCreate
     * keeps that order. Each row-click lambda reads userResume when the row is tapped, not when
     * the adapter is built, so it always sees the latest loaded or edited resume.
     */
    private void setupViews() {
        // Forces right-to-left layout for the whole screen, whatever the device locale.
        ViewCompat.setLayoutDirection(rootCoordinator, ViewCompat.LAYOUT_DIRECTION_RTL);
        appBar.setHomeIcon(R.drawable.ic_close_white_24dp);
        appBar.setTitleResId(R.string.action_resume);
        // Captured here, before any show method can set DialogHelper.redColor, so the originals
        // can be restored later.
        provinceTextColors = province.getTextColors();
        genderTextColors = gender.getTextColors();
        employmentTextColors = tvEmploymentStatus.getTextColors();
        descriptionTextColors = tvDescription.getTextColors();
        // Each icon goes into the right-hand slot (third argument), which is the start side of
        // right-to-left text.
        Drawable leftIcon = VectorDrawableCompat.create(getResources(), R.drawable.ic_mobile, null);
        mobile.setCompoundDrawablesWithIntrinsicBounds(null, null, leftIcon, null);
        leftIcon = VectorDrawableCompat.create(getResources(), R.drawable.ic_local_phone_grey600_24dp, null);
        phone.setCompoundDrawablesWithIntrinsicBounds(null, null, leftIcon, null);
        leftIcon = VectorDrawableCompat.create(getResources(), R.drawable.ic_email_grey_600_24dp, null);
        email.setCompoundDrawablesWithIntrinsicBounds(null, null, leftIcon, null);
        leftIcon = VectorDrawableCompat.create(getResources(), R.drawable.ic_menu_home, null);
        province.setCompoundDrawablesWithIntrinsicBounds(null, null, leftIcon, null);
        leftIcon = VectorDrawableCompat.create(getResources(), R.drawable.ic_my_location_grey_600_24dp, null);
        address.setCompoundDrawablesWithIntrinsicBounds(null, null, leftIcon, null);
        // Each list is laid out vertically and turns off its own nested scrolling.
        educationsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        educationsRecyclerView.setNestedScrollingEnabled(false);
        educationsRecyclerView.addItemDecoration(new DividerItemDecoration(0, getResources().getDimensionPixelOffset(R.dimen.config_vertical_divider)));
        // A tapped education row opens the editor with the whole section, or an empty
        // EducationsInfo if there is none, plus the tapped item and request code 30. Unlike the
        // other sections, no anchor view is passed (null).
        educationsAdapter = new EducationAdapter(getLayoutInflater(), (position, item) -> EditEducationInfoActivity.start(this, userResume.getEducationInfo() == null ? new EducationsInfo() : userResume.getEducationInfo(), item, null, 30));
        educationsRecyclerView.setAdapter(educationsAdapter);

        languagesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        languagesRecyclerView.setNestedScrollingEnabled(false);
        languagesRecyclerView.addItemDecoration(new DividerItemDecoration(0, getResources().getDimensionPixelOffset(R.dimen.config_vertical_divider)));
        // Passes the language section as stored, with no empty fallback; results return under
        // request code 40.
        languagesAdapter = new LanguageAdapter(getLayoutInflater(), (list, position, item) -> EditLanguageInfo.startEditor(this, userResume.getLanguageInfo(), item, btnAddLanguage, 40));
        languagesRecyclerView.setAdapter(languagesAdapter);

        skillsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        skillsRecyclerView.setNestedScrollingEnabled(false);
        skillsRecyclerView.addItemDecoration(new DividerItemDecoration(0, getResources().getDimensionPixelOffset(R.dimen.config_vertical_divider)));
        // Not attached to skillsRecyclerView here; showSkills does that on each render. Edits come
        // back under request code 60.
        skillsAdapter = new SkillAdapter(getLayoutInflater(), (position, item) -> EditSkillInfoActivity.startEdit(this, userResume.getSkillsInfo() == null ? new SkillsInfo() : userResume.getSkillsInfo(), item, btnAddSkill, 60));

        experiencesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        experiencesRecyclerView.setNestedScrollingEnabled(false);
        experiencesRecyclerView.addItemDecoration(new DividerItemDecoration(0, getResources().getDimensionPixelOffset(R.dimen.config_vertical_divider)));
        // Edits come back under request code 50 and are read from the "all" extra.
        experiencesAdapter = new ExperienceAdapter(getLayoutInflater(), (position, item) -> EditExperienceInfoActivity.start(this, userResume.getExperiencesInfo() == null ? new ExperiencesInfo() : userResume.getExperiencesInfo(), item, btnAddExperience, 50));

        projectsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        projectsRecyclerView.setNestedScrollingEnabled(false);
        projectsRecyclerView.addItemDecoration(new DividerItemDecoration(0, getResources().getDimensionPixelOffset(R.dimen.config_vertical_divider)));
        // Edits come back under request code 70.
        projectsAdapter = new ProjectAdapter(getLayoutInflater(), (position, item) -> EditProjectsInfoActivity.start(this, userResume.getProjectsInfo() == null ? new ProjectsInfo() : userResume.getProjectsInfo(), item, btnAddProject, 70));

        coursesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        coursesRecyclerView.setNestedScrollingEnabled(false);
        coursesRecyclerView.addItemDecoration(new DividerItemDecoration(0, getResources().getDimensionPixelOffset(R.dimen.config_vertical_divider)));
        // Edit path uses startWithCourse; the add button uses startWithCoursesInfo. Both return
        // under request code 80.
        coursesAdapter = new CourseAdapter(getLayoutInflater(), (position, item) -> EditCourseInfoActivity.startWithCourse(this, userResume.getCoursesInfo() == null ? new CoursesInfo() : userResume.getCoursesInfo(), item, btnAddCourse, 80));

        certificatesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        certificatesRecyclerView.setNestedScrollingEnabled(false);
        certificatesRecyclerView.addItemDecoration(new DividerItemDecoration(0, getResources().getDimensionPixelOffset(R.dimen.config_vertical_divider)));
        // Edits come back under request code 90 and are read from the "data" extra.
        certificatesAdapter = new CertificateAdapter(getLayoutInflater(), (position, item) -> EditCertificateInfoActivity.start(this, userResume.getCertificatesInfo() == null ? new CertificatesInfo() : userResume.getCertificatesInfo(), item, btnAddCertificate, 90));

        publicationsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        publicationsRecyclerView.setNestedScrollingEnabled(false);
        publicationsRecyclerView.addItemDecoration(new DividerItemDecoration(0, getResources().getDimensionPixelOffset(R.dimen.config_vertical_divider)));
        // Edits come back under request code 100.
        publicationsAdapter = new PublicationAdapter(getLayoutInflater(), (position, item) -> EditPublicationInfoActivity.start(this, userResume.getPublicationsInfo() == null ? new PublicationsInfo() : userResume.getPublicationsInfo(), item, btnAddPublication, 100));

        portfoliosRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        portfoliosRecyclerView.setNestedScrollingEnabled(false);
        portfoliosRecyclerView.addItemDecoration(new DividerItemDecoration(0, getResources().getDimensionPixelOffset(R.dimen.config_vertical_divider)));
        // Edit path uses startEdit; the add button uses startCreate. Both return under request
        // code 110.
        portfoliosAdapter = new PortfolioAdapter(getLayoutInflater(), (position, item) -> EditPortfolioInfoActivity.startEdit(this, userResume.getPortfoliosInfo() == null ? new PortfoliosInfo() : userResume.getPortfoliosInfo(), item, btnAddPortfolio, 110));
        // One drawable instance is shared by all ten text views below.
        final Drawable drawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_lightbulb_outline_grey_24dp, null);
        tvEducationsAdvice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        tvLanguagesAdvice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        tvSkillsAdvice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        tvExperiencesAdvice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        tvProjectsAdvice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        tvCoursesAdvice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        tvCertificatesAdvice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        tvPublicationsAdvice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        tvPortfoliosAdvice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        tvDescription.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * Starts the panel with no extras; the activity loads its own data in onResume.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PanelActivity.class);
        context.startActivity(intent);
    }

    /**
     * Fills the province line from two parts, using the "non" string for whichever is missing. The
     * city counts as present only if it exists and has a non-empty code. For example, a province
     * with a city whose code is "" shows the province description and "non", and the line turns
     * red.
     */
    private void showProvince(PersonalInfo personalInfo) {
        String provinceDes = personalInfo.getProvince() == null ? getString(R.string.non) : personalInfo.getProvince().getDes();
        String cityName = personalInfo.getCity() == null || StringUtils.isEmpty(personalInfo.getCity().getCode()) ? getString(R.string.non) : personalInfo.getCity().getName();
        // The red color depends only on the city, so a province with no valid city is still
        // flagged as incomplete.
        if (personalInfo.getCity() == null || StringUtils.isEmpty(personalInfo.getCity().getCode()))
            province.setTextColor(DialogHelper.redColor);
        else
            province.setTextColor(provinceTextColors);
        // title_res2p receives the province first and the city second.
        final String template = String.format(getString(R.string.title_res2p), provinceDes, cityName);
        province.setText(template);
    }

    /**
     * Called on every onResume; because onPause clears the disposables first, only one
     * subscription is live at a time. throttleFirst passes the first click and drops further ones
     * for 1.5 s.
     */
    private void bindAppBarClicks() {
        disposables.add(
                appBar.getHomeClicks()
                        .throttleFirst(CLICK_TIME_INTERVAL, TimeUnit.MILLISECONDS)
                        .subscribe(view -> {
                            // Also checks the shared timestamp, so a home tap within 1.5 s of an
                            // accepted add or edit tap is ignored even though throttleFirst let it
                            // through.
                            if ((SystemClock.elapsedRealtime() - lastActionTime) <= CLICK_TIME_INTERVAL) {
                                return;
                            }
                            lastActionTime = SystemClock.elapsedRealtime();
                            // Ends the activity after any exit transition, the same way the
                            // no-internet dialog's close action does.
                            androidx.core.app.ActivityCompat.finishAfterTransition(this);
                        })
        );
    }

    /**
     * The presenter is built once and kept across pause and resume. Only attachView is repeated,
     * because onPause detaches it.
     */
    private void initPresenter() {
        if (presenter == null) {
            presenter = PanelPresenterFactory.newBuilder().build().createPresenter();
        }
        presenter.attachView(this);
    }

    /**
     * Despite its name, this shows the no-internet dialog, labelled with retry_again.
     */
    @Override
    public void dismissDialogs() {
        // The positive (retry) button reloads with presenter.loadResume(); the other one closes.
        DialogHelper.showNoInternetDialog(asAppCompatActivity(), R.string.retry_again, () -> {
            androidx.core.app.ActivityCompat.finishAfterTransition(asAppCompatActivity());
        }, () -> presenter.loadResume());
    }

    @Override
    public ViewGroup getContainer() {
        return rootCoordinator;
    }

    /**
     * Runs before the onResume that follows an editor's return, and that onResume calls loadResume
     * again. The edit is written into the stored resume but is not re-rendered here. A result
     * other than RESULT_OK leaves the resume unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An editor opened before the resume loaded has no resume to update; onResume reloads it.
        if (userResume == null) return;
        // 10 personal, 20 employment, 30 education, 40 languages, 50 experiences, 60 skills, 70
        // projects, 80 courses, 90 certificates, 100 publications, 110 portfolios, 120
        // description. Any other code is ignored.
        switch (requestCode) {
            case 10:
                // Personal info is the only case that checks data for null and for the extra
                // before reading it.
                if (resultCode == RESULT_OK && data != null && data.hasExtra("data")) {
                    PersonalInfo personalInfo = Parcels.unwrap(data.getParcelableExtra("data"));
                    // Merges the returned info into the current personal info with with(), instead
                    // of replacing it as the other sections do.
                    userResume.setPersonalInfo(userResume.getPersonalInfo().with(personalInfo));
                }
                break;
            case 20:
                if (resultCode == RESULT_OK) {
                    // The editor returns an EmploymentInfoParam, from which new status and region
                    // objects are built and written into the existing EmploymentInfo in place.
                    EmploymentInfoParam employmentInfoParam = Parcels.unwrap(data.getParcelableExtra("data"));
                    userResume.getEmploymentInfo().setEmploymentStatus(new EmploymentStatus(employmentInfoParam.getEmploymentStatus()));
                    userResume.getEmploymentInfo().setEmploymentRegion(new EmploymentRegion(employmentInfoParam.getEmploymentRegionAway()));
                    // A blank salary, such as "" or "   ", is stored as null, which
                    // showEmploymentInfo shows as "non" in red. "5000000" becomes 5000000L.
                    // Long.valueOf throws NumberFormatException for text that is not a plain whole
                    // number.
                    if (StringUtils.isBlank(employmentInfoParam.getSalary())) {
                        userResume.getEmploymentInfo().setSatisfiedSalary(null);
                    } else {
                        userResume.getEmploymentInfo().setSatisfiedSalary(Long.valueOf(employmentInfoParam.getSalary()));
                    }
                }
                break;
            case 30:
                if (resultCode == RESULT_OK) {
                    // The "all" extra carries the whole edited section, which replaces the stored
                    // one.
                    EducationsInfo educationsInfo = Parcels.unwrap(data.getParcelableExtra("all"));
                    userResume.setEducationInfo(educationsInfo);
                }
                break;
            case 40:
                if (resultCode == RESULT_OK) {
                    LanguagesInfo languagesInfo = Parcels.unwrap(data.getParcelableExtra("all"));
                    userResume.setLanguageInfo(languagesInfo);
                }
                break;
            case 50:
                if (resultCode == RESULT_OK) {
                    ExperiencesInfo experiencesInfo = Parcels.unwrap(data.getParcelableExtra("all"));
                    userResume.setExperiencesInfo(experiencesInfo);
                }
                break;
            case 60:
                if (resultCode == RESULT_OK) {
                    // Skills come back under the "data" key, not "all".
                    SkillsInfo skillsInfo = Parcels.unwrap(data.getParcelableExtra("data"));
                    userResume.setSkillsInfo(skillsInfo);
                }
                break;
            case 70:
                if (resultCode == RESULT_OK) {
                    ProjectsInfo projectsInfo = Parcels.unwrap(data.getParcelableExtra("all"));
                    userResume.setProjectsInfo(projectsInfo);
                }
                break;
            case 80:
                if (resultCode == RESULT_OK) {
                    CoursesInfo coursesInfo = Parcels.unwrap(data.getParcelableExtra("all"));
                    userResume.setCoursesInfo(coursesInfo);
                }
                break;
            case 90:
                if (resultCode == RESULT_OK) {
                    // Certificates also use the "data" key.
                    CertificatesInfo certificatesInfo = Parcels.unwrap(data.getParcelableExtra("data"));
                    userResume.setCertificatesInfo(certificatesInfo);
                }
                break;
            case 100:
                if (resultCode == RESULT_OK) {
                    PublicationsInfo publicationsInfo = Parcels.unwrap(data.getParcelableExtra("all"));
                    userResume.setPublicationsInfo(publicationsInfo);
                }
                break;
            case 110:
                if (resultCode == RESULT_OK) {
                    PortfoliosInfo portfoliosInfo = Parcels.unwrap(data.getParcelableExtra("all"));
                    userResume.setPortfoliosInfo(portfoliosInfo);
                }
                break;
            case 120:
                if (resultCode == RESULT_OK) {
                    // The description comes back as a plain string. showDescription treats null or
                    // empty text as no description.
                    String text = data.getStringExtra("data");
                    userResume.setDescription(text);
                }
                break;
        }
    }

    /**
     * Every add handler follows the same order: debounce, record the time, then check the resume.
     * Because the time is recorded before the null check, a tap made before loading still blocks
     * further taps for 1.5 s.
     */
    @OnClick({R.id.btnAddCertificate})
    public void onAddCertificateClicked() {
        if ((SystemClock.elapsedRealtime() - lastActionTime) <= CLICK_TIME_INTERVAL) {
            return;
        }
        lastActionTime = SystemClock.elapsedRealtime();
        if (userResume == null) return;
        // A null item tells the editor to create a new certificate.
        EditCertificateInfoActivity.start(this, userResume.getCertificatesInfo() == null ? new CertificatesInfo() : userResume.getCertificatesInfo(), null, 90);
    }

    @OnClick({R.id.btnAddCourse})
    public void onAddCourseClicked() {
        if ((SystemClock.elapsedRealtime() - lastActionTime) <= CLICK_TIME_INTERVAL) {
            return;
        }
        lastActionTime = SystemClock.elapsedRealtime();
        if (userResume == null) return;
        // Opens an empty course form under request code 80.
        EditCourseInfoActivity.startWithCoursesInfo(this, userResume.getCoursesInfo() == null ? new CoursesInfo() : userResume.getCoursesInfo(), null, 80);
    }

    @OnClick(R.id.fabAddEducation)
    public void onAddEducationClicked() {
        if ((SystemClock.elapsedRealtime() - lastActionTime) <= CLICK_TIME_INTERVAL) {
            return;
        }
        lastActionTime = SystemClock.elapsedRealtime();
        // If the resume has not loaded yet, the editor still opens, but onActivityResult drops its
        // code-30 result because userResume is null.
        EditEducationInfoActivity.start(this, userResume == null || userResume.getEducationInfo() == null ? new EducationsInfo() : userResume.getEducationInfo(), null, 30);
    }

    @OnClick({R.id.btnAddExperience})
    public void onAddExperienceClicked() {
        if ((SystemClock.elapsedRealtime() - lastActionTime) <= CLICK_TIME_INTERVAL) {
            return;
        }
        lastActionTime = SystemClock.elapsedRealtime();
        if (userResume == null) return;
        // Opens an empty experience form under request code 50.
        EditExperienceInfoActivity.startWithoutExperience(this, userResume.getExperiencesInfo() == null ? new ExperiencesInfo() : userResume.getExperiencesInfo(), null, 50);
    }

    @OnClick(R.id.btnAddLanguage)
    public void onAddLanguageClicked() {
        if ((SystemClock.elapsedRealtime() - lastActionTime) <= CLICK_TIME_INTERVAL) {
            return;
        }
        lastActionTime = SystemClock.elapsedRealtime();
        if (userResume == null) return;
        // Unlike the language row click, this path substitutes an empty LanguagesInfo when the
        // section is null.
        EditLanguageInfo.startNewEditor(this, userResume.getLanguageInfo() == null ? new LanguagesInfo() : userResume.getLanguageInfo(), btnAddLanguage, 40);

    }

    @OnClick(R.id.btnAddPortfolio)
    public void onAddPortfolioClicked() {
        if ((SystemClock.elapsedRealtime() - lastActionTime) <= CLICK_TIME_INTERVAL) {
            return;
        }
        lastActionTime = SystemClock.elapsedRealtime();
        if (userResume == null) return;
        // Opens an empty portfolio form under request code 110.
        EditPortfolioInfoActivity.startCreate(this, userResume.getPortfoliosInfo() == null ? new PortfoliosInfo() : userResume.getPortfoliosInfo(), null, 110);
    }

    @OnClick(R.id.btnAddProject)
    public void onAddProjectClicked() {
        if ((SystemClock.elapsedRealtime() - lastActionTime) <= CLICK_TIME_INTERVAL) {
            return;
        }
        lastActionTime = SystemClock.elapsedRealtime();
        if (userResume == null) return;
        // Opens an empty project form under request code 70.
        EditProjectsInfoActivity.start(this, userResume.getProjectsInfo() == null ? new ProjectsInfo() : userResume.getProjectsInfo(), null, 70);
    }

    @OnClick(R.id.btnAddPublication)
    public void onAddPublicationClicked() {
        if ((SystemClock.elapsedRealtime() - lastActionTime) <= CLICK_TIME_INTERVAL) {
            return;
        }
        lastActionTime = SystemClock.elapsedRealtime();
        if (userResume == null) return;
        // Opens an empty publication form under request code 100.
        EditPublicationInfoActivity.start(this, userResume.getPublicationsInfo() == null ? new PublicationsInfo() : userResume.getPublicationsInfo(), null, 100);

    }

    @OnClick(R.id.btnAddSkill)
    public void onAddSkillClicked() {
        if ((SystemClock.elapsedRealtime() - lastActionTime) <= CLICK_TIME_INTERVAL) {
            return;
        }
        lastActionTime = SystemClock.elapsedRealtime();
        if (userResume == null) return;
        // Opens an empty skill form under request code 60.
        EditSkillInfoActivity.startNew(this, userResume.getSkillsInfo() == null ? new SkillsInfo() : userResume.getSkillsInfo(), btnAddSkill, 60);
    }

    /**
     * Loads no data here; onResume does, so the first load and every return from an editor take
     * the same path.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panel_newdesign);
        AnalyticsLogger.logScreen(this, "PanelActivity");
        // Binding must come before setupViews, which reads the bound views.
        unbinder = ButterKnife.bind(this);
        setupViews();
    }

    /**
     * The editor receives the current description and returns under request code 120.
     */
    @OnClick(R.id.ivEditDescription)
    public void onDescriptionEditClicked() {
        if ((SystemClock.elapsedRealtime() - lastActionTime) <= CLICK_TIME_INTERVAL) {
            return;
        }
        lastActionTime = SystemClock.elapsedRealtime();
        if (userResume == null) return;
        // The edit icon is passed along with the current description text.
        EditDescriptionActivity.start(this, userResume.getDescription(), ivEditDescription, 120);
    }

    @Override
    protected void onDestroy() {
        // Only the education and language lists have their empty observers detached. The null
        // checks cover a destroy that happens before binding.
        if (educationsRecyclerView != null) educationsRecyclerView.detachEmptyObserver();
        if (languagesRecyclerView != null) languagesRecyclerView.detachEmptyObserver();
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }

    @OnClick(R.id.tvEmploymentStatus)
    public void onEditEmploymentClicked() {
        if ((SystemClock.elapsedRealtime() - lastActionTime) <= CLICK_TIME_INTERVAL) {
            return;
        }
        lastActionTime = SystemClock.elapsedRealtime();
        if (userResume == null) return;
        // The editor receives the stored EmploymentInfo object itself; case 20 in onActivityResult
        // then updates that same object's fields.
        EditEmploymentInfoActivity.start(this, userResume.getEmploymentInfo(), null, 20);

    }

    /**
     * Needs no loaded resume, since only the request code is passed. Its result is still dropped
     * by onActivityResult while userResume is null.
     */
    @OnClick(R.id.btnEditPersonal)
    public void onEditPersonalClicked() {
        if ((SystemClock.elapsedRealtime() - lastPersonalActionTime) < CLICK_TIME_INTERVAL) {
            return;
        }
        lastPersonalActionTime = SystemClock.elapsedRealtime();
        PersonalInfoActivity.start(this, 10);
    }

    /**
     * The reverse of onResume: the view is detached so the presenter does not call into a paused
     * screen, and the home-click subscription is disposed.
     */
    @Override
    protected void onPause() {
        if (presenter != null) presenter.detachView();
        disposables.clear();
        super.onPause();
    }

    /**
     * Runs on first show and after every editor returns, so the full resume is reloaded each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        bindAppBarClicks();
        initPresenter();
        presenter.loadResume();
    }

    /**
     * Saves nothing beyond the default; after recreation the resume comes back from the reload in
     * onResume.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Assumes info and its email are non-null. A NullPointerException here, or a
     * NumberFormatException from the birth year, is caught in showResume and stops every later
     * section from rendering.
     */
    private void showPersonalInfo(PersonalInfo info) {
        name.setText(info.getName());
        if (!StringUtils.isBlank(info.getHeadline())) {
            headline.setText(info.getHeadline());
        } else {
            final Drawable leftIcon = VectorDrawableCompat.create(getResources(), R.drawable.ic_error_outline_grey_400_24dp, null);
            headline.setCompoundDrawablesWithIntrinsicBounds(null, null, leftIcon, null);
            headline.setText(R.string.fill_cv_headline);
        }
        email.setText(info.getEmail().getEmail());
        // The phone line is hidden when the phone is null or empty; the mobile number is always
        // set.
        if (info.getPhone() != null && !info.getPhone().isEmpty()) {
            phone.setVisibility(View.VISIBLE);
            phone.setText(info.getPhone());
        } else {
            phone.setVisibility(View.GONE);
        }
        mobile.setText(info.getMobile());
        // Hidden when blank or when it parses to 0; "1990" is shown. Integer.parseInt throws for
        // non-numeric text.
        if (StringUtils.isBlank(info.getBirthYear()) || Integer.parseInt(info.getBirthYear()) == 0) {
            birthYear.setVisibility(View.GONE);
            birthYearTitle.setVisibility(View.GONE);
        } else {
            final String birthYearText = PersianNormalizer.normalizePersian(info.getBirthYear());
            birthYear.setText(birthYearText);
            birthYear.setVisibility(View.VISIBLE);
            birthYearTitle.setVisibility(View.VISIBLE);
        }

        String genderText;
        // Resets the color on each render, because the same view may have been turned red by an
        // earlier load.
        gender.setTextColor(genderTextColors);
        if (StringUtils.isBlank(info.getGender())) {
            genderText = getString(R.string.non);
            gender.setTextColor(DialogHelper.redColor);
        } else if (info.getGender().contentEquals("male")) {
            genderText = getString(R.string.male);
        } else {
            genderText = getString(R.string.female);
        }
        gender.setText(genderText);

        // Tests the displayed label, not the raw value, so the military rows are hidden exactly
        // when the female text was chosen.
        if (StringUtils.equals(genderText, getString(R.string.female))) {
            militaryTitle.setVisibility(View.GONE);
            military.setVisibility(View.GONE);
        } else if (info.getMilitary() == null || StringUtils.isBlank(info.getMilitary().getCod())) {
            militaryTitle.setVisibility(View.VISIBLE);
            military.setVisibility(View.VISIBLE);
        } else {
            militaryTitle.setVisibility(View.VISIBLE);
            military.setVisibility(View.VISIBLE);
            military.setText(info.getMilitary().getDes());
        }

        // Marital status needs a context to produce its description. Without a code, a dash is
        // shown.
        if (info.getMarried() != null && !StringUtils.isBlank(info.getMarried().getCod())) {
            marriage.setVisibility(View.VISIBLE);
            marriage.setText(info.getMarried().getDes(asAppCompatActivity()));
        } else {
            marriage.setText("-");
        }

        showProvince(info);
        // The address line is hidden when blank.
        if (StringUtils.isBlank(info.getAddress())) {
            address.setVisibility(View.GONE);
        } else {
            address.setVisibility(View.VISIBLE);
            address.setText(info.getAddress());
        }
    }

    /**
     * Treats null and empty alike: clear the list and show the advice. A non-null info is assumed
     * to return a non-null list, since isEmpty is called on it.
     */
    private void showEducations(EducationsInfo info) {
        if (info == null || info.getUserEducations().isEmpty()) {
            educationsAdapter.clearItems();
            tvEducationsAdvice.setVisibility(View.VISIBLE);
        } else {
            if (info.getUserEducations() != null) {
                educationsAdapter.setItems(info.getUserEducations());
                tvEducationsAdvice.setVisibility(View.GONE);
            }
        }
        // Lets the custom RecyclerView update its empty-state display after the items change.
        educationsRecyclerView.checkEmptyState();
    }

    /**
     * Real text is aligned right and vertically centered in its normal color. Empty text shows a
     * centered placeholder in red. Exceptions are logged, not rethrown.
     */
    private void showDescription(String description) {
        try {
            if (StringUtils.isNotEmpty(description)) {
                tvDescription.setText(description);
                tvDescription.setGravity(Gravity.RIGHT | Gravity.CENTER);
                tvDescription.setTextColor(descriptionTextColors);
            } else {
                tvDescription.setText(R.string.non_description);
                tvDescription.setGravity(Gravity.CENTER);
                tvDescription.setTextColor(DialogHelper.redColor);
            }
        } catch (Exception ex) {
            timber.log.Timber.e(ex);
        }
    }

    /**
     * A null section calls reload() rather than clearItems(). The adapter is reattached on every
     * render.
     */
    private void showLanguages(LanguagesInfo info) {
        if (info == null) {
            languagesAdapter.reload();
        } else {
            languagesAdapter.setItems(info.getLanguageList());
        }
        if (info == null || info.getLanguageList().isEmpty())
            tvLanguagesAdvice.setVisibility(View.VISIBLE);
        else
            tvLanguagesAdvice.setVisibility(View.GONE);
        languagesRecyclerView.setAdapter(languagesAdapter);
        languagesRecyclerView.checkEmptyState();
    }

    /**
     * Like languages, a null section calls reload(), and the adapter is attached here rather than
     * in setupViews.
     */
    private void showSkills(SkillsInfo info) {
        if (info == null) {
            skillsAdapter.reload();
        } else {
            skillsAdapter.setItems(info.getUserSkills());
        }
        if (info == null || info.getUserSkills().isEmpty()) tvSkillsAdvice.setVisibility(View.VISIBLE);
        else tvSkillsAdvice.setVisibility(View.GONE);
        skillsRecyclerView.setAdapter(skillsAdapter);
        skillsRecyclerView.checkEmptyState();
    }

    /**
     * A null section clears the list. A non-null one must have a non-null experience list for the
     * isEmpty check.
     */
    private void showExperiences(ExperiencesInfo info) {
        if (info == null) {
            experiencesAdapter.clearItems();
        } else {
            experiencesAdapter.setItems(info.getUserExperiences());
        }
        if (info == null || info.getUserExperiences().isEmpty())
            tvExperiencesAdvice.setVisibility(View.VISIBLE);
        else
            tvExperiencesAdvice.setVisibility(View.GONE);
        experiencesRecyclerView.setAdapter(experiencesAdapter);
        experiencesRecyclerView.checkEmptyState();
    }

    /**
     * Same pattern as experiences, for projects.
     */
    private void showProjects(ProjectsInfo info) {
        if (info == null) {
            projectsAdapter.clearItems();
        } else {
            projectsAdapter.setItems(info.getUserProjects());
        }
        if (info == null || info.getUserProjects().isEmpty()) tvProjectsAdvice.setVisibility(View.VISIBLE);
        else tvProjectsAdvice.setVisibility(View.GONE);
        projectsRecyclerView.setAdapter(projectsAdapter);
        projectsRecyclerView.checkEmptyState();
    }

    /**
     * All three colors are reset first, so a field filled in since the last load loses its red.
     * The status object is assumed non-null; the region may be null.
     */
    private void showEmploymentInfo(EmploymentInfo info) {
        tvEmploymentStatus.setTextColor(employmentTextColors);
        tvWorkAway.setTextColor(employmentTextColors);
        tvSatisfiedSalary.setTextColor(employmentTextColors);
        if (StringUtils.isBlank(info.getEmploymentStatus().getDes())) {
            tvEmploymentStatus.setText(getString(R.string.non));
            tvEmploymentStatus.setTextColor(DialogHelper.redColor);
        } else {
            tvEmploymentStatus.setText(info.getEmploymentStatus().getDes());
        }
        if (info.getEmploymentRegion() == null || StringUtils.isBlank(info.getEmploymentRegion().getDes())) {
            tvWorkAway.setText(getString(R.string.non));
            tvWorkAway.setTextColor(DialogHelper.redColor);
        } else {
            tvWorkAway.setText(info.getEmploymentRegion().getDes());
        }
        // Null or 0 counts as missing. -1 is a separate case shown as undisclosed_salary. Any
        // other value, such as 2500000, is shown through AppUtils.formatNumberEnglish.
        if (info.getSatisfiedSalary() == null || info.getSatisfiedSalary() == 0L) {
            tvSatisfiedSalary.setText(getString(R.string.non));
            tvSatisfiedSalary.setTextColor(DialogHelper.redColor);
        } else {
            if (info.getSatisfiedSalary() == -1) {
                tvSatisfiedSalary.setText(getString(R.string.undisclosed_salary));
            } else {
                tvSatisfiedSalary.setText(AppUtils.formatNumberEnglish(info.getSatisfiedSalary()));
            }
        }
    }

    /**
     * Same pattern as experiences, for courses.
     */
    private void showCourses(CoursesInfo info) {
        if (info == null) {
            coursesAdapter.clearItems();
        } else {
            coursesAdapter.setItems(info.getUserCourses());
        }
        if (info == null || info.getUserCourses().isEmpty()) tvCoursesAdvice.setVisibility(View.VISIBLE);
        else tvCoursesAdvice.setVisibility(View.GONE);
        coursesRecyclerView.setAdapter(coursesAdapter);
        coursesRecyclerView.checkEmptyState();
    }

    /**
     * Same pattern as experiences, for certificates.
     */
    private void showCertificates(CertificatesInfo info) {
        if (info == null) {
            certificatesAdapter.clearItems();
        } else {
            certificatesAdapter.setItems(info.getCertificateList());
        }
        if (info == null || info.getCertificateList().isEmpty())
            tvCertificatesAdvice.setVisibility(View.VISIBLE);
        else
            tvCertificatesAdvice.setVisibility(View.GONE);
        certificatesRecyclerView.setAdapter(certificatesAdapter);
        certificatesRecyclerView.checkEmptyState();
    }

    /**
     * Sections render in a fixed order inside one try block, so an exception in one section leaves
     * that section and all later ones unrendered. It is logged, not shown to the user.
     */
    @Override
    public void showResume(UserResume resume) {
        try {
            // Stored before any rendering, so the click handlers and onActivityResult work even if
            // a later render step throws.
            this.userResume = resume;
            showPersonalInfo(resume.getPersonalInfo());
            showEmploymentInfo(resume.getEmploymentInfo());
            showEducations(resume.getEducationInfo());
            showLanguages(resume.getLanguageInfo());
            showSkills(resume.getSkillsInfo());
            showExperiences(resume.getExperiencesInfo());
            showProjects(resume.getProjectsInfo());
            showCourses(resume.getCoursesInfo());
            showCertificates(resume.getCertificatesInfo());
            showPublications(resume.getPublicationsInfo());
            showPortfolios(resume.getPortfoliosInfo());
            showDescription(resume.getDescription());
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    /**
     * Like languages and skills, a null section calls reload() on the adapter.
     */
    private void showPublications(PublicationsInfo info) {
        if (info == null) {
            publicationsAdapter.reload();
        } else {
            publicationsAdapter.setItems(info.getUserPublication());
        }
        if (info == null || info.getUserPublication().isEmpty())
            tvPublicationsAdvice.setVisibility(View.VISIBLE);
        else tvPublicationsAdvice.setVisibility(View.GONE);
        publicationsRecyclerView.setAdapter(publicationsAdapter);
        publicationsRecyclerView.checkEmptyState();
    }

    /**
     * Same pattern as experiences, for portfolios.
     */
    private void showPortfolios(PortfoliosInfo info) {
        if (info == null) {
            portfoliosAdapter.clearItems();
        } else {
            portfoliosAdapter.setItems(info.getUserPortfolios());
        }
        if (info == null || info.getUserPortfolios().isEmpty()) tvPortfoliosAdvice.setVisibility(View.VISIBLE);
        else tvPortfoliosAdvice.setVisibility(View.GONE);
        portfoliosRecyclerView.setAdapter(portfoliosAdapter);
        portfoliosRecyclerView.checkEmptyState();
    }

    @Override
    public void showMessage(String message) {
        // Skipped while the activity is finishing or when isVisible reports false, so no dialog is
        // attached to a screen that is leaving.
        if (isFinishing() || !isVisible()) return;
        // Passes finish as the error dialog's callback.
        DialogHelper.showErrorDialog(asAppCompatActivity(), message, this::finish);
    }

    @Override
    public void showError(BaseException error) {
        // Goes through showMessage, so the same visibility guard applies.
        showMessage(error.getFullMessage());
    }

    @Override
    public void setFormStatus(int formStatus) {
        try {
            // 1 shows the loading view, 2 hides it
            switch (formStatus) {
                case 1:
                    loading.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    loading.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    /**
     * setupViews passes this context to each LinearLayoutManager.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Returns this typed as AppCompatActivity for DialogHelper and the marital status description.
     */
    private androidx.appcompat.app.AppCompatActivity asAppCompatActivity() {
        return this;
    }
}
