/*
 * Shows a read-only summary of a user's personal details and opens the editing screen. newInstance
 * stores a PersonalInfo in the arguments under "data", onCreate reads it back, onCreateView binds
 * the layout, and onResume fills every text view from it, using the non string for most missing
 * values. The edit button starts PersonalInfoActivity with request code 10. onActivityResult
 * copies the returned entity into the held one through cloneWith, so the following onResume
 * redraws the updated values. Failures are shown either through AlertDialog builders here or
 * through ErrorHandler.
 */
package com.meltezo.android.app.mvp.panel.personalInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BaseFragment;
import com.meltezo.android.app.base.ErrorHandler;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.util.AppLogger;
import com.meltezo.android.app.util.PersianFormatter;
import com.tordeno.android.dialog.AlertDialog;
import com.tordeno.androidTextView.TextView;
import com.tordeno.font.FontLoader;

import org.parceler.Parcels;

public class PersonalInfoFragment extends BaseFragment implements PersonalInfoView {
  @BindView(R.id.user_full_name) TextView     name;
  @BindView(R.id.mobile)         TextView     mobile;
  @BindView(R.id.phone)          TextView     phone;
  @BindView(R.id.birthYear)      TextView     birthYear;
  @BindView(R.id.gender)         TextView     gender;
  @BindView(R.id.marriage)       TextView     marriage;
  @BindView(R.id.military)       TextView     military;
  @BindView(R.id.province)       TextView     province;
  @BindView(R.id.address)        TextView     address;
  @BindView(R.id.btn_edit)       View         btnEdit;


  /**
   * Passed to PersonalInfoActivity.start and matched by case 10 in onActivityResult, so the two
   * values must stay equal.
   */
  private final int requestCode = 10;
  /**
   * Used as the log tag and as the tag of the dialogs this fragment shows.
   */
  private final String tag = getClass().getSimpleName();
  /**
   * Set from the arguments in onCreate and updated in place by onActivityResult; it stays null
   * without a "data" argument, which makes showPersonalInfo show the no-internet dialog.
   */
  private PersonalInfo personalInfo = null;
  private Unbinder unbinder;

  public PersonalInfoFragment() {
  }

  public static PersonalInfoFragment newInstance(PersonalInfo vPersonalInfo) {
    PersonalInfoFragment Fragment = new PersonalInfoFragment();
    Bundle args = new Bundle();
    // Parcels.wrap turns the entity into a Parcelable so it fits in the Bundle; onCreate reads it
    // back under the same key.
    args.putParcelable("data", Parcels.wrap(vPersonalInfo));
    Fragment.setArguments(args);
    return Fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Guarded so a fragment built without newInstance keeps personalInfo null instead of failing
    // here.
    if (getArguments() != null && getArguments().containsKey("data")) {
      personalInfo = Parcels.unwrap(getArguments().getParcelable("data"));
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, final ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_personal_info, container, false);
    // The Unbinder is kept so onDestroyView can clear the bound views when this view hierarchy is
    // destroyed.
    unbinder = ButterKnife.bind(this, view);

    return view;
  }

  @Override public ViewGroup getRootView() {
    return null;
  }

  @Override
  public void hideLoading() {

  }

  @Override public void showNoInternetDialog() {
    // A detached fragment has no activity to host the dialog or to finish, so nothing is shown.
    if (getActivity() == null) {
      return;
    }
    try {
      // The positive button finishes the hosting activity, so acknowledging this dialog leaves the
      // screen.
      AlertDialog.Builder builder =
          new AlertDialog.Builder().setCancelable(true).setType(1)
                  .setCanceledOnTouchOutside(false)
                  .setRtl(true)
                  .setPositiveText(getString(R.string.i_got_it))
                  .setOnPositiveClickListener(restartActivityThroughFinish -> getActivity().finish())
          .setFont(FontLoader.loadFont(getActivity()))
          .setMessage(getString(R.string.no_internet_connection));

      builder.build().show(getActivity().getSupportFragmentManager(), tag);
    } catch (Exception e) {
      Log.e(tag, "showErrors: " + e.getMessage(), e);
      AppLogger.log(tag, "showErrors: " + e.getMessage());
    }
  }

  @Override
  public void hideProgress() {

  }

  @Override
  public void showLoading() {

  }

  @Override
  public void dismissLoading() {

  }

  @Override
  public void showErrorMessage(String message) {
    if (getActivity() == null) {
      return;
    }
    try {
      // Same dialog setup as showNoInternetDialog but with the given message and no
      // positive-button action, so dismissing it keeps the screen open.
      AlertDialog.Builder builder =
          new AlertDialog.Builder().setCancelable(true).setType(1)
                  .setCanceledOnTouchOutside(false)
                  .setRtl(true)
                  .setPositiveText(getString(R.string.i_got_it))
          .setFont(FontLoader.loadFont(getActivity()))
          .setMessage(message);

      builder.build().show(getActivity().getSupportFragmentManager(), tag);
    } catch (Exception e) {
      Log.e(tag, "showErrors: " + e.getMessage(), e);
      AppLogger.log(tag, "showErrors: " + e.getMessage());
    }
  }

  public void showPersonalInfo() {
    // Text fields fall back to the non string when StringUtils.isBlank holds (null, empty or only
    // whitespace), and object fields fall back when null; name and birthYear have no fallback.
    if (personalInfo != null) {
      name.setText(personalInfo.getName());
      mobile.setText(org.apache.commons.lang3.StringUtils.isBlank(personalInfo.getMobile()) ? getString(R.string.non) : PersianFormatter.format(personalInfo.getMobile()));
      phone.setText(org.apache.commons.lang3.StringUtils.isBlank(personalInfo.getPhone()) ? getString(R.string.non) : PersianFormatter.format(personalInfo.getPhone()));
      birthYear.setText(PersianFormatter.format(personalInfo.getBirthYear()));
      // Only the exact value "male" gives the first label; any other non-null value, including an
      // unknown code, gives the second.
      gender.setText(personalInfo.getGender() == null ? getString(R.string.non) : (personalInfo.getGender().contentEquals("male") ? "مرد" : "زن"));
      marriage.setText(personalInfo.getMarried() == null ? getString(R.string.non) : personalInfo.getMarried().getDes(getActivity()));
      military.setTextKeepState(personalInfo.getMilitary() == null ? getString(R.string.non) : personalInfo.getMilitary().getDes());
      showProvinceAndCity();
      address.setText(org.apache.commons.lang3.StringUtils.isBlank(personalInfo.getAddress()) ? getString(R.string.non) : personalInfo.getAddress());
    } else {
      // A null entity is treated as a failed load: it is logged, and the dialog whose button
      // finishes the activity is shown.
      AppLogger.log(tag, "onViewCreated: vPersonalInfo is NULL");
      showNoInternetDialog();
    }
  }

  private void showProvinceAndCity() {
    String tempProvince = personalInfo.getProvince() == null ? getString(R.string.non) : personalInfo.getProvince().getDes();
    // A city counts as missing when it is null or its code is empty, even if it has a name; the
    // province only needs to be non-null.
    String tempCity = personalInfo.getCity() == null || org.apache.commons.lang3.StringUtils.isEmpty(personalInfo.getCity().getCod()) ? getString(R.string.non) : personalInfo.getCity().getName();
    // title_res2p takes the province text first and the city text second.
    String tempText = String.format(getString(R.string.title_res2p), tempProvince, tempCity);
    province.setText(tempText);
  }

  @Override
  public void onDestroyView() {
    // unbinder stays null if onCreateView never ran; a second unbind would throw, so it is called
    // only here.
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 10:
        // Only a successful result carrying a "data" extra updates the entity; cancelled or empty
        // results leave it unchanged.
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("data")) {
          PersonalInfo vPersonalInfo = Parcels.unwrap(data.getParcelableExtra("data"));
          // Updated in place rather than replaced, and onResume, which runs after this when the
          // user returns, redraws the screen from it.
          personalInfo.cloneWith(vPersonalInfo);
        }
        break;
    }
  }

  @Override
  public void onCodeReceived(int code) {

  }

  @Override
  public void onResume() {
    super.onResume();
    // Refreshing on every resume makes changes from the edit screen appear as soon as this screen
    // is visible again.
    showPersonalInfo();
  }

  @OnClick(R.id.btn_edit)
  public void onBtnEditClicked() {
    // requestCode is the value onActivityResult checks for the returned entity.
    PersonalInfoActivity.start(PersonalInfoFragment.this, personalInfo, btnEdit, requestCode);
  }

  //region Implementations
  @Override public void showMessage(androidx.collection.ArrayMap message) {
    ErrorHandler.showMessage(this, message);
  }

  @Override public void showError(BaseException e) {
    ErrorHandler.showError(this, e);
  }
  //endregion
}
