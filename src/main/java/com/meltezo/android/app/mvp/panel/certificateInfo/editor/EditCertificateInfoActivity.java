/*
 * Shows a form for adding or editing one certificate and returns the certificate list to the
 * starting activity. The start methods put the certificate (only for edits) and the full list into
 * the intent. onPostCreate unpacks them, or the saved state on recreation, and the first onResume
 * fills the fields. The presenter reads the fields through the view getters, drives setFormStatus
 * during save or delete, and calls onCertificatesSaved, which schedules a delayed finish with
 * RESULT_OK. Picked dates live in view tags, and checking the "still" box clears the end date.
 */
package com.meltezo.android.app.mvp.panel.certificateInfo.editor;

import com.tordeno.android.dateDialog.DateDialog;
import com.tordeno.android.dateDialog.DateSelection;
import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BaseActivity;
import com.meltezo.android.app.component.BottomToolbarSingleButton;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.NullCertificateException;
import com.meltezo.android.app.mvp.ModelLayer.CertificatesInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.PeriodDate;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserCertificate;
import com.meltezo.android.app.util.AnalyticsLogger;
import com.meltezo.android.app.util.AnimationDurations;
import com.meltezo.android.app.util.AppUtils;
import com.meltezo.android.app.util.DialogHelper;
import com.meltezo.android.app.util.TaskScheduler;
import com.meltezo.android.app.util.ValueUtils;
import com.meltezo.android.app.util.calendar.PersianDateTime;

import app.di.module.SettingsModule;

import app.fonts.FontLoader;

import androidx.core.view.ViewCompat;

import java.util.concurrent.TimeUnit;

public class EditCertificateInfoActivity extends BaseActivity implements CertificateInfoView {

  /**
   * Handle from ButterKnife.bind in onCreate; onDestroy releases it, which sets every bound view
   * field back to null.
   */
  private Unbinder unbinder;
  /**
   * The view fields below stay package-private because the generated binding class assigns them
   * directly from the layout.
   */
  ViewGroup root;
  MyAppBar myAppBar;
  NestedScrollView scrollView;
  MyTextInputLayout ilName;
  MyEditText etName;

  MyTextInputLayout ilAuthority;
  MyEditText etAuthority;

  MyTextInputLayout ilLicenseNo;
  MyEditText etLicenseNo;

  MyTextInputLayout ilUrl;
  MyEditText etUrl;

  MyTextInputLayout ilStartingDate;
  MyEditText etStartingDate;

  MyTextInputLayout ilEndingDate;
  MyEditText etEndingDate;

  MyTextInputLayout ilDescription;
  MyEditText etDescription;

  BottomToolbarSingleButton bottomNavigationBar;

  View btnDelete;
  CheckBox stillCheckBox;
  private CertificateInfoPresenter presenter;
  /**
   * Certificate under edit; null when the screen was opened to add a new one, which hides the
   * delete button and leaves the name field out of setFormEnabled.
   */
  private UserCertificate certificate;
  /**
   * Whole certificate list received from the caller; this class only stores it and passes it to
   * saved state and to the result intent.
   */
  private CertificatesInfo certificatesInfo;
  private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_certificate_info);
    // Binding must happen here, before onPostCreate, because setupViews and populateFields use the
    // bound views.
    unbinder = ButterKnife.bind(this);
  }

  @Override
  protected void onDestroy() {
    try {
      if (unbinder != null)
        unbinder.unbind();
    } catch (Exception ex) {
      timber.log.Timber.e(ex);
    }
    // Drops any pending scroll or finish task so none runs against unbound views.
    TaskScheduler.cancelAll();
    super.onDestroy();
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    try {
      // The presenter must exist before setupViews wires the save button to it.
      initComponent();
      // First launch reads the intent; a recreation reads the saved bundle instead, which also
      // carries the "ui_data" snapshot.
      if (savedInstanceState == null) {
        if (getIntent().getExtras() != null) {
          // "data" is absent when the screen was started for a new certificate, leaving
          // certificate null.
          if (getIntent().getExtras().containsKey("data")) {
            certificate = (UserCertificate)
                org.parceler.Parcels.unwrap(getIntent().getExtras().getParcelable("data"));
          }

          if (getIntent().getExtras().containsKey("all")) {
            certificatesInfo = (CertificatesInfo)
                org.parceler.Parcels.unwrap(getIntent().getExtras().getParcelable("all"));
          }
        }
      } else {
        if (savedInstanceState.containsKey("all")) {
          certificatesInfo = (CertificatesInfo)
              org.parceler.Parcels.unwrap(savedInstanceState.getParcelable("all"));
        }
        if (savedInstanceState.containsKey("data")) {
          certificate = (UserCertificate)
              org.parceler.Parcels.unwrap(savedInstanceState.getParcelable("data"));
        }
        if (savedInstanceState.containsKey("ui_data")) {
          uiCertificate = (UserCertificate)
              org.parceler.Parcels.unwrap(savedInstanceState.getParcelable("ui_data"));
        }
      }
      // Runs after the certificate is loaded because the delete button's visibility depends on it.
      setupViews();
    } catch (Exception ex) {
      timber.log.Timber.e(ex);
    }
  }

  private void initComponent() {
    if (presenter == null) {
      presenter = CertificateInfoComponentImpl.builder()
          .module(new SettingsModule())
          .build()
          .presenter();
    }
    presenter.attachView(this);
  }

  private void setupViews() {
    ViewCompat.setLayoutDirection(root, ViewCompat.LAYOUT_DIRECTION_RTL);
    myAppBar.setHomeIcon(R.drawable.ic_close_white_24dp);
    etUrl.setGravityAndAlignment(3, 6);
    etUrl.setTextDirection(View.TEXT_DIRECTION_LTR);

    if (certificate == null) {
      btnDelete.setVisibility(View.GONE);
    } else {
      btnDelete.setVisibility(View.VISIBLE);
    }

    myAppBar.setTitle(
        AppUtils.getFormattedString(R.string.edit1p, R.string.certificate_info));

    etName.requestFocus();

    // Focusing the name field can scroll the form; this task returns it to the top after the
    // medium animation duration, and does nothing if it was disposed first.
    TaskScheduler.Task job = new TaskScheduler.Task(1) {
      @Override
      public void run() {
        if (!isDisposed()) {
          scrollView.fullScroll(View.FOCUS_UP);
          scrollView.scrollTo(0, 0);
        }
      }
    };
    TaskScheduler.getInstance().schedule(job, getResources().getInteger(R.integer.config_medium_duration));

    bottomNavigationBar.setOnClickListener(v -> presenter.saveCertificate());

  }



  /**
   * Called from each onResume; onPause disposes the subscription through disposables.clear().
   */
  private void observeHomeClicks() {
    // clicks are throttled to one per 1.5 seconds
    disposables.add(myAppBar.getHomeClicks().throttleFirst(1500L, TimeUnit.MILLISECONDS).subscribe(view -> {
      finishAfterTransitionCompat();

    }));
  }

  /**
   * Opens the editor for an existing certificate; the caller gets the outcome in onActivityResult
   * under requestCode.
   */
  public static void start(Activity activity, CertificatesInfo certificatesInfo,
      UserCertificate certificate, View root, int requestCode) {
    Intent intent = new Intent(activity, EditCertificateInfoActivity.class);
    intent.putExtra("data", org.parceler.Parcels.wrap(certificate));
    intent.putExtra("all", org.parceler.Parcels.wrap(certificatesInfo));

    // A shared-element transition on root is used only on Lollipop and later and only when a root
    // view is given.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && root != null) {
      ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
          root, activity.getString(R.string.transition));
      activity.startActivityForResult(intent, requestCode, options.toBundle());
    } else {
      activity.startActivityForResult(intent, requestCode);
    }
  }

  /**
   * Opens the editor to add a certificate: no "data" extra is written, so certificate stays null.
   */
  public static void start(Activity activity, CertificatesInfo certificatesInfo,
      View root, int requestCode) {
    Intent intent = new Intent(activity, EditCertificateInfoActivity.class);
    intent.putExtra("all", org.parceler.Parcels.wrap(certificatesInfo));

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && root != null) {
      ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
          root, activity.getString(R.string.transition));
      activity.startActivityForResult(intent, requestCode, options.toBundle());
    } else {
      activity.startActivityForResult(intent, requestCode);
    }
  }

  @Override
  public void onBackPressed() {
    // Back always reports RESULT_CANCELED with no intent, so no certificate list is returned.
    setResult(Activity.RESULT_CANCELED);
    finish();
  }

  @Override
  public String getName() {
    return etName.getText().toString();
  }

  @Override
  public String getAuthority() {
    return etAuthority.getText().toString();
  }

  @Override
  public String getLicenseNo() {
    return etLicenseNo.getText().toString();
  }

  @Override
  public String getUrl() {
    return etUrl.getText().toString();
  }

  // the selected date is kept as a view tag on the date field
  @Override
  public PersianDateTime getStartDate() {
    // Returns null when no start date has been picked or loaded.
    if (etStartingDate.getTag(Integer.MIN_VALUE) instanceof PersianDateTime) {
      return (PersianDateTime) etStartingDate.getTag(Integer.MIN_VALUE);
    } else {
      return null;
    }
  }

  private void setStartDate(PeriodDate periodDate) {
    setStartDate(periodDate.getPersianDate());
  }

  /**
   * Text and tag are set together: the text is only for display, and getStartDate reads the tag.
   */
  private void setStartDate(PersianDateTime date) {
    etStartingDate.setText(date.getHumanDate());
    etStartingDate.setTag(Integer.MIN_VALUE, date);
  }

  @Override
  public PersianDateTime getEndDate() {
    if (etEndingDate.getTag(Integer.MIN_VALUE) instanceof PersianDateTime) {
      return (PersianDateTime) etEndingDate.getTag(Integer.MIN_VALUE);
    } else {
      return null;
    }
  }

  public void setEndDate(PeriodDate periodDate) {
    setEndDate(periodDate.getPersianDate());
  }

  public void setEndDate(PersianDateTime date) {
    etEndingDate.setText(date.getHumanDate());
    etEndingDate.setTag(Integer.MIN_VALUE, date);
  }

  @Override
  public String getDescription() {
    return etDescription.getText().toString();
  }

  @Override
  public UserCertificate getCertificate() {
    return certificate;
  }

  public void onStartingDateClicked() {
    // ignore repeated taps within 1.5 seconds
    if (SystemClock.elapsedRealtime() - lastClickTime <= 1500) {
      return;
    }
    // lastClickTime is shared with onEndingDateClicked, so a tap on either date field within 1.5 s
    // of the other is ignored too.
    lastClickTime = SystemClock.elapsedRealtime();

    // With no current date the selection stays null and the dialog opens without a preset;
    // otherwise it starts at the stored year and month, with 1 as the fallback given to
    // ValueUtils.textOrDefault.
    DateSelection persianDatePickerDialog = null;
    PersianDateTime persianDateTime = getStartDate();
    if (persianDateTime != null) {
      persianDatePickerDialog = new DateSelection();
      persianDatePickerDialog.setYear(persianDateTime.getYear());
      persianDatePickerDialog.setMonth(
          ValueUtils.textOrDefault(persianDateTime.getMonth(), 1));
    }

    DateDialog.Builder builder =
        DateDialog.builder(this);
    builder.setTypeface(FontLoader.getMedium(this));
    builder.setSelected(persianDatePickerDialog);
    builder.setCancelable(true);
    builder.setMode(1);
    // Only year and month are taken from the dialog; they go on a fresh PersianDateTime that
    // replaces the tag.
    builder.setPositiveButton(getString(R.string.selectIt), result -> {
      setStartDate(new PersianDateTime().setYear(result.getYear()).setMonth(result.getMonth()));
    });
    builder.build().show();
  }

  public void onEndingDateClicked() {
    // ignore repeated taps within 1.5 seconds
    if (SystemClock.elapsedRealtime() - lastClickTime <= 1500) {
      return;
    }
    lastClickTime = SystemClock.elapsedRealtime();

    DateSelection persianDatePickerDialog = null;
    PersianDateTime persianDateTime = getEndDate();
    if (persianDateTime != null) {
      persianDatePickerDialog = new DateSelection();
      persianDatePickerDialog.setYear(persianDateTime.getYear());
      persianDatePickerDialog.setMonth(
          ValueUtils.textOrDefault(persianDateTime.getMonth(), 1));
    }

    DateDialog.Builder builder =
        DateDialog.builder(this);
    builder.setTypeface(FontLoader.getMedium(this));
    builder.setSelected(persianDatePickerDialog);
    builder.setCancelable(true);
    builder.setMode(1);
    builder.setPositiveButton(getString(R.string.selectIt), result -> {
      setEndDate(
          new PersianDateTime().setYear(result.getYear()).setMonth(result.getMonth()));
      // An explicit end date conflicts with "still", so the box is unchecked; its listener clears
      // only on a check, so the new date survives.
      stillCheckBox.setChecked(false);
    });
    builder.build().show();
  }

  /**
   * Wired as the still checkbox's checked-change listener, so it also runs on programmatic
   * setChecked calls. Checking clears both text and tag, making getEndDate return null; unchecking
   * leaves the field empty until a date is picked.
   */
  public void onBtnDeleteEndDateClicked(CompoundButton checkbox, boolean isChecked) {
    if (isChecked) {
      etEndingDate.setText("");
      etEndingDate.setTag(Integer.MIN_VALUE, null);
    }
  }

  public void onBtnDeleteClicked() {
    // Reached from the delete button, which setupViews shows only when certificate is non-null;
    // confirming the dialog hands deletion to the presenter.
    DialogHelper.showDeleteDialog(EditCertificateInfoActivity.this,
        certificate.getDes(), () -> presenter.deleteCertificate());
  }

  @Override
  protected void onPause() {
    // Pausing hides the keyboard, cancels scheduled tasks, detaches the presenter so its callbacks
    // stop reaching this view, and drops subscriptions; onResume reattaches, resubscribes and
    // reschedules a pending finish.
    AppUtils.hideKeyboard(this, getCurrentFocus());
    TaskScheduler.cancelAll();
    presenter.detachView();
    disposables.clear();
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    presenter.attachView(this);
    // Runs on the first resume only, so a later resume keeps the user's unsaved edits.
    if (!fieldsPopulated) {
      populateFields();
      fieldsPopulated = true;
    }
    AnalyticsLogger.logScreenView(this, "EditCertificateInfoActivity");
    observeHomeClicks();
    // A finish that onPause cancelled after a save or delete is scheduled again.
    if (finishJob != null) TaskScheduler.getInstance().schedule(finishJob, AnimationDurations.longDuration);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    try {
      outState.putParcelable("data", org.parceler.Parcels.wrap(certificate));
      outState.putParcelable("all", org.parceler.Parcels.wrap(certificatesInfo));

      uiCertificate = new UserCertificate();
      uiCertificate.setName(getName());
      outState.putParcelable("ui_data",
          org.parceler.Parcels.wrap(uiCertificate));
    } catch (Exception e) {
      timber.log.Timber.e(e);
    }
  }

  /**
   * Restored from "ui_data" on recreation and read by populateFields.
   */
  private UserCertificate uiCertificate;
  /**
   * Elapsed realtime of the last accepted date-field tap; it starts at 0, so the first tap passes
   * once the device has been up more than 1.5 s.
   */
  private long lastClickTime;
  /**
   * False on each new instance, so a recreated activity fills its fields again.
   */
  private boolean fieldsPopulated;
  /**
   * Pending finish set by onCertificatesSaved; kept so onResume can reschedule it after onPause
   * cancels all tasks.
   */
  private TaskScheduler.Task finishJob;

  private void populateFields() {
    if (certificate != null) {
      etName.setText(certificate.getName());
      etAuthority.setText(certificate.getAuthority());
      etLicenseNo.setText(certificate.getLicenseNo());
      etUrl.setText(certificate.getUrl());
      etDescription.setText(certificate.getDescription());

      if (certificate.getStartDate() != null) {
        setStartDate(certificate.getStartDate());
      }
      // An end date means the period is over, so the box is unchecked. With no end date but a
      // start date the box is checked, and its listener clears the already empty end field. With
      // neither date the box is left as it is.
      if (certificate.getEndDate() != null) {
        stillCheckBox.setChecked(false);
        setEndDate(certificate.getEndDate());
      } else if (certificate.getStartDate() != null) {
        stillCheckBox.setChecked(true);
      }

    }
    // Applied after certificate, so the snapshot's name overrides it. The snapshot holds only the
    // name.
    if (uiCertificate != null) {
      etName.setText(uiCertificate.getDes());
    }
  }

  @Override
  public void showMessage(String message) {
    if (isFinishing()) return;
    DialogHelper.showErrorDialog(this, message);
  }


  @Override
  public void showError(BaseException exception) {
    // All field errors are cleared first so an error from an earlier attempt does not linger.
    ilName.setErrorEnabled(false);
    ilAuthority.setErrorEnabled(false);
    ilDescription.setErrorEnabled(false);
    ilEndingDate.setErrorEnabled(false);
    ilLicenseNo.setErrorEnabled(false);
    ilStartingDate.setErrorEnabled(false);
    ilUrl.setErrorEnabled(false);

    // A NullCertificateException is shown inline on the name field; any other error becomes a
    // dialog with the full message.
    if (exception instanceof NullCertificateException) {
      ilName.setErrorEnabled(true);
      ilName.setError(exception.getMessageText());
    } else {
      showMessage(exception.getFullMessage());
    }
  }

  @Override
  public void onCertificatesSaved(CertificatesInfo certificatesInfo) {
    AnalyticsLogger.logSuccess(this, "EditCertificateInfoActivity");

    // The toast follows the status the presenter set through setFormStatus; other statuses show
    // none.
    switch (getFormStatus()) {
      case 3: // saving
        DialogHelper.showToast(R.string.setting_saved);
        break;
      case 4: // deleting
        DialogHelper.showToast(R.string.deleted1Row);
        break;
    }

    // The finish waits AnimationDurations.longDuration after the toast, then returns the
    // certificatesInfo field under "data" with RESULT_OK.
    TaskScheduler.Task job = new TaskScheduler.Task(11) {
      @Override
      public void run() {
        try {
          Intent intent = new Intent();
          intent.putExtra("data",
              org.parceler.Parcels.wrap(EditCertificateInfoActivity.this.certificatesInfo));
          setResult(Activity.RESULT_OK, intent);
          finish();
        } catch (Exception ex) {
          timber.log.Timber.e(ex);
          setResult(Activity.RESULT_CANCELED);
          finish();
        }
      }
    };
    finishJob = job;
    TaskScheduler.getInstance().schedule(job, AnimationDurations.longDuration);
  }

  @Override
  public void setFormStatus(int status) {
    super.setFormStatus(status);
    switch (status) {
      case 1:
        setFormEnabled(false);
        break;
      // While saving or deleting, the bottom bar shows its loader, the form scrolls to the bottom,
      // and input stays disabled until status 2 enables it again.
      case 3: // saving
        bottomNavigationBar.setLoadingVisibility(View.VISIBLE);
        scrollView.fullScroll(View.FOCUS_DOWN);
        setFormEnabled(false);
        break;
      case 4: // deleting
        bottomNavigationBar.setLoadingVisibility(View.VISIBLE);
        scrollView.fullScroll(View.FOCUS_DOWN);
        setFormEnabled(false);
        break;
      case 2:
        setFormEnabled(true);
        bottomNavigationBar.setLoadingVisibility(View.GONE);
        break;
    }
  }

  private void setFormEnabled(boolean enabled) {
    // The name field is toggled only when editing an existing certificate; for a new one it stays
    // enabled throughout.
    if (certificate != null)
      ilName.setEnabled(enabled);
    bottomNavigationBar.setEnabled(enabled);
    btnDelete.setEnabled(enabled);
  }

  @Override
  public ViewGroup getContainer() {
    return root;
  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  public void dismissDialogs() {
    DialogHelper.showNoInternetDialog(EditCertificateInfoActivity.this);
  }
}
