/*
 * Screen for editing one work-experience entry or adding a new one, driven by a presenter through
 * ExperienceInfoContract. A fragment opens it with startWithExperience or startForNew, passing the
 * whole ExperiencesInfo and, when editing, the UserExperience. onPostCreate reads these from the
 * intent or, after recreation, from the saved Bundle, then builds and attaches the presenter and
 * fills the form. The getters expose the form's values through the contract, while showError,
 * onStateChanged and onSaved change the screen; onSaved ends by finishing with the updated
 * ExperiencesInfo as the result. Dates are kept as integers in each date field's view tag, and
 * delayed work runs on the shared TaskScheduler, which onPause and onDestroy clear.
 */
package com.meltezo.android.app.mvp.panel.experienceInfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BaseActivity;
import com.meltezo.android.app.base.DelayedTask;
import com.meltezo.android.app.di.AppModule;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyBottomNavigationBar;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.NullEmployerException;
import com.meltezo.android.app.exceptions.NullJobPositionException;
import com.meltezo.android.app.exceptions.endingDateException.EndDateException;
import com.meltezo.android.app.exceptions.endingDateException.EnterEndingDateAfterStartingException;
import com.meltezo.android.app.exceptions.startDateException.NullStartingDateException;
import com.meltezo.android.app.exceptions.startDateException.StartDateException;
import com.meltezo.android.app.exceptions.startDateException.StartingDateFutureException;
import com.meltezo.android.app.mvp.ModelLayer.entity.ExperiencesInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserExperience;
import com.meltezo.android.app.util.AppLogger;
import com.meltezo.android.app.util.PersianFormatter;
import com.meltezo.android.app.util.TaskScheduler;
import com.meltezo.android.app.util.UiUtils;
import com.meltezo.android.app.util.calendar.CalendarUtils;
import com.tordeno.android.dateDialog.DateDialog;
import com.tordeno.android.dateDialog.DateModel;
import com.tordeno.android.dialog.MessageDialog;
import com.tordeno.font.FontLoader;

import org.parceler.Parcels;

public class EditExperienceInfoActivity extends BaseActivity implements ExperienceInfoContract.EditSkillInfoView {

  // ******************************* Constants **********************************
  public static final String DATA_KEY = "data";
  /**
   * Key for the whole ExperiencesInfo, used in the launch intent, in saved state and in the result
   * intent built by scheduleFinish.
   */
  public static final String DATA_ALL_KEY = "all";
  private final String logTag = getClass().getSimpleName();
  private final int finishDelay = 11;
  private final int startupDelay = 1;
  /**
   * Key for View.setTag on both date fields; getStartDate and getEndDate read the Integer stored
   * under it, so a field never given a date reads as null.
   */
  private final int dateTagKey = Integer.MIN_VALUE;
  /**
   * Saved-state key for the form snapshot built in onSaveInstanceState.
   */
  private final String uiDataKey = "ui_data";
  // ******************************* Data Members *******************************
  private EditSkillInfoPresenter presenter;
  /**
   * Set by ButterKnife.bind in onCreate; onDestroy unbinds through it only when it is non-null.
   */
  private Unbinder unbinder;
  @BindView(R.id.root)
  ViewGroup root;
  @BindView(R.id.appBar)
  MyAppBar myAppBar;
  @BindView(R.id.scroll_view)
  NestedScrollView scrollView;
  @BindView(R.id.il_jobPosition)
  MyTextInputLayout ilJobPosition;
  @BindView(R.id.et_jobPosition)
  MyEditText etJobPosition;
  @BindView(R.id.il_employer)
  MyTextInputLayout ilEmployer;
  @BindView(R.id.et_employer)
  MyEditText etEmployer;
  @BindView(R.id.il_startingDate)
  MyTextInputLayout ilStartingDate;
  @BindView(R.id.et_startingDate)
  MyEditText etStartingDate;
  @BindView(R.id.il_endingDate)
  MyTextInputLayout ilEndingDate;
  @BindView(R.id.et_endingDate)
  MyEditText etEndingDate;
  @BindView(R.id.il_description)
  MyTextInputLayout ilDescription;
  @BindView(R.id.et_description)
  MyEditText etDescription;
  @BindView(R.id.bottom_nav)
  MyBottomNavigationBar bottomNavigationBar;
  /**
   * Full list received at launch and handed out through getExperiencesInfo.
   */
  private ExperiencesInfo experiencesInfo;
  /**
   * Entry being edited; null when opened via startForNew, which also hides the delete button in
   * setupViews.
   */
  private UserExperience userExperience;
  /**
   * Form snapshot restored after recreation; populateFields applies it after userExperience, so
   * unsaved edits win over the stored entry.
   */
  private UserExperience uiExperience;
  /**
   * Set by onSaved; while non-null, onResume schedules the finish again.
   */
  private ExperiencesInfo pendingResult;

  // ********************************** Methods ********************************
  public EditExperienceInfoActivity() {
  }

  /**
   * Opens the screen to edit an entry; both objects are wrapped with Parceler under DATA_KEY and
   * DATA_ALL_KEY, and the result goes back to the fragment's onActivityResult with requestCode.
   */
  public static void startWithExperience(
      Fragment fragment,
      ExperiencesInfo allExperiences,
      UserExperience experience,
      android.view.View transition,
      int requestCode
  ) {
    Intent toMe = new Intent(fragment.getActivity(), EditExperienceInfoActivity.class);
    toMe.putExtra(DATA_KEY, Parcels.wrap(experience));
    toMe.putExtra(DATA_ALL_KEY, Parcels.wrap(allExperiences));
    // On API 21 and up the transition view is shared with this screen under the
    // R.string.transition name; older versions start without the animation.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
      fragment.startActivityForResult(
          toMe,
          requestCode,
          ActivityOptionsCompat.makeSceneTransitionAnimation(
              fragment.getActivity(),
              transition,
              fragment.getString(R.string.transition)
          ).toBundle());
    else
      fragment.startActivityForResult(toMe, requestCode);
  }

  /**
   * Opens the screen for a new entry: with no DATA_KEY extra, userExperience stays null, so the
   * delete button is hidden and populateFields leaves the form empty.
   */
  public static void startForNew(Fragment fragment, ExperiencesInfo all, android.view.View transition, int requestCode) {
    Intent toMe = new Intent(fragment.getActivity(), EditExperienceInfoActivity.class);
    toMe.putExtra(DATA_ALL_KEY, Parcels.wrap(all));
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
      fragment.startActivityForResult(
          toMe,
          requestCode,
          ActivityOptionsCompat.makeSceneTransitionAnimation(
              fragment.getActivity(),
              transition,
              fragment.getString(R.string.transition)
          ).toBundle());
    else
      fragment.startActivityForResult(toMe, requestCode);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_experience_info);
    try {
      // A binding failure is logged here and not rethrown.
      unbinder = ButterKnife.bind(this);
    } catch (Exception exception) {
      Log.e(logTag, "onCreate: " + exception.getMessage(), exception);
    }
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // Any exception thrown in this block is logged and the screen stays as it is.
    try {
      // init presenter
      presenter = DaggerEditExperienceInfoComponent.builder()
                              .appModule(new AppModule())
                              .build()
                              .getPresenter();
      presenter.attachView(this);
      // check whether savedInstance is null or not ...
      if (savedInstanceState == null) {
        if (getIntent().getExtras() != null) {
          if (getIntent().getExtras().containsKey(DATA_KEY))
            userExperience = Parcels.unwrap(getIntent().getExtras().getParcelable(DATA_KEY));
          if (getIntent().getExtras().containsKey(DATA_ALL_KEY))
            experiencesInfo = Parcels.unwrap(getIntent().getExtras().getParcelable(DATA_ALL_KEY));
        }
      } else {
        if (savedInstanceState.containsKey(DATA_ALL_KEY))
          experiencesInfo = Parcels.unwrap(savedInstanceState.getParcelable(DATA_ALL_KEY));
        if (savedInstanceState.containsKey(DATA_KEY))
          userExperience = Parcels.unwrap(savedInstanceState.getParcelable(DATA_KEY));
        if (savedInstanceState.containsKey(uiDataKey))
          uiExperience = Parcels.unwrap(savedInstanceState.getParcelable(uiDataKey));
      }
      // setupViews must run after loading, because it checks userExperience to decide whether the
      // delete button is shown; populateFields then writes the data into the fields.
      setupViews();
      populateFields();
    } catch (Exception exception) {
      Log.e(logTag, "onPostCreated: " + exception.getMessage(), exception);
      AppLogger.log(logTag, "onPostCreated: " + exception.getMessage());
    }
  }

  /**
   * Writes userExperience into the form, then uiExperience over it; an end date is set only when
   * non-null, so a null end date leaves that field as it was.
   */
  private void populateFields() {
    if (userExperience != null) {
      etJobPosition.setText(userExperience.getJobPosition());
      etEmployer.setText(userExperience.getEmployerName());
      setStartingDate(userExperience.getStartDate());
      if (userExperience.getEndDate() != null)
        setEndingDate(userExperience.getEndDate());
      etDescription.setText(userExperience.getDescription());
    }
    if (uiExperience != null) {
      etJobPosition.setText(uiExperience.getJobPosition());
      etEmployer.setText(uiExperience.getEmployerName());
      setStartingDate(uiExperience.getStartDate());
      if (uiExperience.getEndDate() != null)
        setEndingDate(uiExperience.getEndDate());
      etDescription.setText(uiExperience.getDescription());
    }
  }

  private void setStartingDate(Integer startingDate) {
    // show the date in etStartingDate and keep its number in the tag
    etStartingDate.setText(PersianFormatter.format(CalendarUtils.toDateString(startingDate)));
    etStartingDate.setTag(dateTagKey, startingDate);
  }

  public void setEndingDate(Integer endingDate) {
    // show the date in etEndingDate and keep its number in the tag
    etEndingDate.setText(PersianFormatter.format(CalendarUtils.toDateString(endingDate)));
    etEndingDate.setTag(dateTagKey, endingDate);
  }

  /**
   * Forces a right-to-left layout, makes the close icon act as back, sets the title and wires the
   * save and delete buttons.
   */
  private void setupViews() {
    ViewCompat.setLayoutDirection(root, ViewCompat.LAYOUT_DIRECTION_RTL);
    myAppBar.setNavIcon(R.drawable.ic_close_white_24dp);
    myAppBar.setOnNavIconClickListener(view -> onBackPressed());
    if (userExperience == null) bottomNavigationBar.setNegativeButtonVisibility(View.GONE);
    myAppBar.setToolbarTitle(UiUtils.getFormattedString(R.string.edit1p, R.string.experiences_info));
    // Scheduled after config_medium_duration, this task returns the scroll view to the top,
    // skipping the scroll when isCancelled reports true.
    DelayedTask delayedTask = new DelayedTask(startupDelay) {
      @Override
      public void run() {
        if (! isCancelled()) {
          scrollView.fullScroll(33);
          scrollView.scrollTo(0, 0);
        }
      }
    };
    TaskScheduler.getInstance().schedule(delayedTask, getResources().getInteger(R.integer.config_medium_duration));
    // Save goes straight to the presenter; delete first asks for confirmation.
    bottomNavigationBar.setOnPositiveButtonClicked(view -> presenter.save());

    // delete userExperienceInfo
    bottomNavigationBar.setOnNegativeButtonClicked(view -> showDeleteDialog());
  }

  @Override
  public ViewGroup getRootView() {
    return root;
  }

  /**
   * Clears the error state on the four validated layouts, then marks the one whose exception type
   * matches; for example, a StartingDateFutureException puts its field message on ilStartingDate.
   * Other BaseException types mark no field, and the dialog message is shown in every case.
   */
  @Override
  public void showError(BaseException ex) {
    // reset the state of the editTexts
    ilJobPosition.setErrorEnabled(false);
    ilEmployer.setErrorEnabled(false);
    ilStartingDate.setErrorEnabled(false);
    ilEndingDate.setErrorEnabled(false);
    // now show error in the exact editText
    if (ex instanceof NullJobPositionException) {
      ilJobPosition.setErrorEnabled(true);
      ilJobPosition.setError(ex.getFieldMessage());
    } else if (ex instanceof NullEmployerException) {
      ilEmployer.setErrorEnabled(true);
      ilEmployer.setError(ex.getFieldMessage());
    } else if (ex instanceof NullStartingDateException || ex instanceof StartingDateFutureException || ex instanceof StartDateException) {
      ilStartingDate.setErrorEnabled(true);
      ilStartingDate.setError(ex.getFieldMessage());
    } else if (ex instanceof EnterEndingDateAfterStartingException || ex instanceof EndDateException) {
      ilEndingDate.setErrorEnabled(true);
      ilEndingDate.setError(ex.getFieldMessage());
    }
    showErrorDialog(ex.getDialogMessage());
  }

  @Override
  public void showErrorDialog(String errors) {
    // Nothing is shown while finishing; a failure to show the dialog is logged and not thrown.
    if (! isFinishing()) {
      try {
        new MessageDialog.Builder().setCenterButtons(true).setType(1).setCancelable(false).setSingleButton(true).setButtonText(getString(R.string.i_got_it)).setTypeface(FontLoader.getMessageFont(getContext())).setMessage(errors).build().show(getSupportFragmentManager(), this.logTag);
      } catch (Exception ex) {
        Log.e(logTag, "showErrors: " + ex.getMessage(), ex);
        AppLogger.log(logTag, "showErrors: " + ex.getMessage());
      }
    }
  }

  @Override
  public void onDialogDismissed() {
    // do nothing
  }

  @Override
  public void showNoInternetError() {
    // Same single-button dialog as showErrorDialog, but with the fixed no-connection text.
    if (! isFinishing()) {
      try {
        new MessageDialog.Builder().setCenterButtons(true).setType(1).setCancelable(false).setSingleButton(true).setButtonText(getString(R.string.i_got_it)).setTypeface(FontLoader.getMessageFont(getContext())).setMessage(getString(R.string.no_internet_connection)).build()
            .show(getSupportFragmentManager(), this.logTag);
      } catch (Exception ex) {
        Log.e(logTag, "showErrors: " + ex.getMessage(), ex);
        AppLogger.log(logTag, "showErrors: " + ex.getMessage());
      }
    }
  }

  @Override
  public void onCancelled() {
    // do nothing
  }

  @Override
  public void onSaveStarted() {
    // do nothing
  }

  @Override
  public void onSaveFinished() {
    // do nothing
  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  public ExperiencesInfo getExperiencesInfo() {
    return experiencesInfo;
  }

  /**
   * getState() decides which progress to stop and which toast to show: 3 ends the save progress, 4
   * ends the delete progress, and any other state does neither. The result is then kept in
   * pendingResult and the finish is scheduled.
   */
  @Override
  public void onSaved(final ExperiencesInfo experiencesInfo) {
    switch (getState()) {
      case 3:
        bottomNavigationBar.finishSaveProgress();
        Toast.makeText(this, R.string.setting_saved, Toast.LENGTH_SHORT).show();
        break;
      case 4:
        bottomNavigationBar.finishDeleteProgress();
        Toast.makeText(this, R.string.deleted1Row, Toast.LENGTH_SHORT).show();
        break;
    }
    pendingResult = experiencesInfo;
    scheduleFinish(experiencesInfo);
  }

  /**
   * After the long animation time, returns the list as RESULT_OK under DATA_ALL_KEY and finishes;
   * if that throws, the activity finishes with RESULT_CANCELED instead.
   */
  private void scheduleFinish(final ExperiencesInfo experiencesInfo) {
    DelayedTask delayedTask = new DelayedTask(finishDelay) {
      @Override
      public void run() {
        try {
          Intent toRefill = new Intent();
          toRefill.putExtra(DATA_ALL_KEY, Parcels.wrap(experiencesInfo));
          setResult(Activity.RESULT_OK, toRefill);
          finish();
        } catch (Exception ex) {
          Log.e(logTag, "showSavedSuccessfully: on finish activity: " + ex.getMessage(), ex);
          AppLogger.log(logTag, "showSavedSuccessfully => on finish-activity " + ex.getMessage());
          setResult(Activity.RESULT_CANCELED);
          finish();
        }
      }
    };
    TaskScheduler.getInstance().schedule(delayedTask, getResources().getInteger(android.R.integer.config_longAnimTime));
  }

  /**
   * Back and the app-bar close icon both finish with RESULT_CANCELED and no data, dropping any
   * edits.
   */
  @Override
  public void onBackPressed() {
    setResult(Activity.RESULT_CANCELED);
    finish();
  }

  @Override
  protected void onPause() {
    // hide keyboard when activity get to pause...
    UiUtils.hideKeyboard(this, getCurrentFocus());
    // The cancelAll below also drops a pending post-save finish; onResume schedules it again.
    super.onPause();
    // stop delayed task
    TaskScheduler.getInstance().cancelAll();
    // always detach the view from the presenter in onPause callback
    presenter.detachView();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // reattach view to presenter
    presenter.attachView(this);
    // A post-save finish cancelled in onPause is scheduled again.
    if (pendingResult != null) scheduleFinish(pendingResult);
  }

  /**
   * Views are released and unbound after super.onDestroy, and cancelAll clears any delayed task
   * still queued on the shared scheduler.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    try {
      bottomNavigationBar.release();
      if (unbinder != null) unbinder.unbind();
    } catch (Exception ex) {
      Log.e(logTag, "onDestroy: " + ex.getMessage(), ex);
    }
    // stop delayed task if activity destroying!
    TaskScheduler.getInstance().cancelAll();
  }

  /**
   * Reached only from the delete button, which setupViews hides when userExperience is null, so
   * the message uses the job position of an existing entry. Confirming calls presenter.delete().
   */
  private void showDeleteDialog() {
    if (getFragmentManager() != null)
      MessageDialog.builder()
          .setType(1)
          .setCancelable(true)
          .setOnPositiveClickListener(dialog -> presenter.delete())
          .setPositiveTextRes(R.string.yes_delete_it)
          .setNegativeTextRes(R.string.cancel)
          .setCenterButtons(true)
          .setMessage(String.format(getString(R.string.doYouRemove1p), userExperience.getJobPosition()))
          .build()
          .showIn(this);
  }

  /**
   * Besides the two input objects, stores a snapshot of the current form so onPostCreate can
   * restore unsaved edits; dates are read from the view tags, so unpicked dates are saved as null.
   */
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    try {
      // save instances
      outState.putParcelable(DATA_KEY, Parcels.wrap(userExperience));
      outState.putParcelable(DATA_ALL_KEY, Parcels.wrap(experiencesInfo));
      // save ui state and data
      uiExperience = new UserExperience();
      uiExperience.setJobPosition(getJobPosition());
      uiExperience.setEmployerName(getEmployerName());
      uiExperience.setStartDate(getStartDate());
      uiExperience.setEndDate(getEndDate());
      uiExperience.setDescription(getDescription());
      outState.putParcelable(uiDataKey, Parcels.wrap(uiExperience));
    } catch (Exception ex) {
      // On failure the Bundle keeps only what was put into it before the exception.
      Log.e(logTag, "onSaveInstanceState: ", ex);
    }
  }

  private void setFieldsEnabled(boolean enabled) {
    etJobPosition.setEnabled(enabled);
    etEmployer.setEnabled(enabled);
    etStartingDate.setEnabled(enabled);
    etEndingDate.setEnabled(enabled);
    etDescription.setEnabled(enabled);
  }

  /**
   * State 1 locks the form; 2 unlocks it and resets the bottom bar's progress; 3 and 4 start the
   * save or delete progress, scroll to the bottom and lock the form. Any other value only reaches
   * the base class.
   */
  @Override
  public void onStateChanged(int state) {
    super.onStateChanged(state);
    switch (state) {
      case 1:
        setFieldsEnabled(false);
        break;
      case 2:
        setFieldsEnabled(true);
        bottomNavigationBar.resetProgress();
        break;
      case 3:
        bottomNavigationBar.startSaveProgress();
        scrollView.setSmoothScrollingEnabled(true);
        scrollView.fullScroll(View.FOCUS_DOWN);
        setFieldsEnabled(false);
        break;
      case 4:
        bottomNavigationBar.startDeleteProgress();
        scrollView.setSmoothScrollingEnabled(true);
        scrollView.fullScroll(View.FOCUS_DOWN);
        setFieldsEnabled(false);
        break;
    }
  }

  @Override
  public String getJobPosition() {
    // The text getters return trimmed values, so input made only of whitespace reads as empty.
    return etJobPosition.getText().toString().trim();
  }

  @Override
  public String getEmployerName() {
    return etEmployer.getText().toString().trim();
  }

  @Override
  public Integer getStartDate() {
    // Returns the Integer set by setStartingDate, or null if this field never got a date.
    return (Integer) etStartingDate.getTag(dateTagKey);
  }

  @Override
  public Integer getEndDate() {
    return (Integer) etEndingDate.getTag(dateTagKey);
  }

  @Override
  public String getDescription() {
    return etDescription.getText().toString().trim();
  }

  @Override
  public UserExperience getCurrentExperience() {
    return userExperience;
  }

  @OnClick(R.id.et_startingDate)
  public void onStartingDateClicked() {
    // the stored value is the picker's number divided by 100
    DateModel persianDate = null;
    // Pre-selects the stored value in the picker: 140203 splits into year 1402 (140203 / 100) and
    // month 3 (140203 % 100). With no stored date the picker gets null.
    Integer startingDate = getStartDate();
    if (startingDate != null) {
      persianDate = new DateModel();
      persianDate.setYear(Integer.valueOf(startingDate / 100));
      persianDate.setMonth(Integer.valueOf(startingDate % 100));
    }
    // On confirm, the picker's number is integer-divided by 100, so 14020315 becomes 140203, the
    // form split apart above.
    DateDialog.with(this)
        .setTypeface(FontLoader.getPickerFont(this))
        .setDate(persianDate)
        .setCancelable(true)
        .setType(1)
        .setPositiveButton(getString(R.string.selectIt), selected -> setStartingDate(Integer.valueOf(selected.toNumber() / 100)))
        .build()
        .show();
  }

  /**
   * Same flow as onStartingDateClicked, but for the ending date field and setEndingDate.
   */
  @OnClick(R.id.et_endingDate)
  public void onEndingDateClicked() {
    // the stored value is the picker's number divided by 100
    DateModel persianDate = null;
    Integer endingDate = getEndDate();
    if (endingDate != null) {
      persianDate = new DateModel();
      persianDate.setYear(Integer.valueOf(endingDate / 100));
      persianDate.setMonth(Integer.valueOf(endingDate % 100));
    }
    DateDialog.with(this)
        .setTypeface(FontLoader.getPickerFont(this))
        .setDate(persianDate)
        .setCancelable(true)
        .setType(1)
        .setPositiveButton(getString(R.string.selectIt), selected -> setEndingDate(Integer.valueOf(selected.toNumber() / 100)))
        .build()
        .show();
  }
}
