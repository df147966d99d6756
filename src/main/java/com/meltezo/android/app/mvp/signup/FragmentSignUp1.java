/*
 * Runs the second sign-up page: an education-level spinner and a field-of-study input. The spinner
 * is filled from RealmRepository. Clicking the field input loads the list of fields through
 * LookupRepository on an io thread and opens a searchable list dialog. The chosen Field object is
 * stored in the input's tag, and collectData reads it back from there together with the spinner
 * selection. The field group is only visible for education levels whose code is not 1. validate
 * requires a field when the level code is above 1. State is restored from the host SignUpActivity
 * or from the rotation bundle.
 */
package com.meltezo.android.app.mvp.signup;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BaseFragment;
import com.meltezo.android.app.base.ViewHelper;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.exceptions.RetryException;
import com.meltezo.android.app.exceptions.UnknownException;
import com.meltezo.android.app.exceptions.tags.EducationExceptionTag;
import com.meltezo.android.app.exceptions.education.NullEducationLevelException;
import com.meltezo.android.app.exceptions.field.FieldExceptionMarker;
import com.meltezo.android.app.exceptions.field.NullFieldException;
import com.meltezo.android.app.mvp.ModelLayer.entity.EducationLevel;
import com.meltezo.android.app.mvp.ModelLayer.entity.Field;
import com.meltezo.android.app.mvp.ModelLayer.entity.SignUp1DataHolder;
import com.meltezo.android.app.mvp.advertisement2.LookupRepository;
import com.meltezo.android.app.util.DialogHelper;
import com.meltezo.android.app.util.InputErrorHelper;
import com.meltezo.android.app.util.TaskScheduler;
import com.tordeno.android.LovModels;
import com.tordeno.androidTextView.TextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import app.adapter.list.SelectableSpinnerAdapter;
import app.db.migration.RealmRepository;
import app.data.Resource2;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

public class FragmentSignUp1 extends BaseFragment implements View.OnClickListener, SignUpBaseView {

    /**
     * Bound by FragmentSignUp1_ViewBinding and nulled again by its unbind in onDestroyView.
     */
    TextView tvEducationLevelError;

    AppCompatSpinner educationLevel;

    MyTextInputLayout inputField;

    MyEditText field;

    ContentLoadingProgressBar fieldProgressBar;

    /**
     * The container shown or hidden as a whole, depending on the education level selected.
     */
    View fieldViewGroup;

    private Unbinder unbinder;

    /**
     * Time of the last accepted click, in elapsedRealtime milliseconds. It starts at 0, so the
     * first click passes.
     */
    private long lastClickTime;

    /**
     * Created in onCreateView. fillForm looks up spinner positions through it, so it must exist
     * before onViewCreated runs.
     */
    private SelectableSpinnerAdapter<EducationLevel> adapter = null;

    /**
     * Holds the subscription for each field-list load. It is cleared in onDestroyView so no
     * callback reaches views after they are unbound.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public static FragmentSignUp1 newInstance() {
        return new FragmentSignUp1();
    }

    @Override
    public void dismissDialogs() {
        // Does nothing when there is no host or the fragment is detached. Otherwise it shows the
        // no-internet dialog, whose task finishes the activity.
        if (getActivity() == null || isDetached()) return;

        DialogHelper.showNoInternetDialog((AppCompatActivity) getActivity(), new TaskScheduler.Task() {
            @Override
            public void run() {
                if (getActivity() == null) return;

                getActivity().finish();
            }
        });
    }

    void clearErrors() {
        tvEducationLevelError.setText("");
        tvEducationLevelError.setVisibility(View.GONE);

        inputField.setErrorEnabled(false);
        inputField.setError("");
    }

    /**
     * The education level comes from the current spinner item. The field comes from the tag set
     * when an item is picked, not from the visible text, so typed text alone is never collected.
     */
    public SignUp1DataHolder collectData() {
        SignUp1DataHolder signUp1DataHolder = new SignUp1DataHolder();
        signUp1DataHolder.setEducationLevel((EducationLevel) educationLevel.getSelectedItem());
        signUp1DataHolder.setField((Field) field.getTag());

        return signUp1DataHolder;
    }

    /**
     * Returns a single exception, not a chain. For example, a level with cod "1" passes without a
     * field, while cod "3" with no tagged field gives NullFieldException. cod must parse as an
     * integer.
     */
    public BaseException validate() {
        SignUp1DataHolder signUp1DataHolder = collectData();

        if (signUp1DataHolder.getEducationLevel() == null) {
            return NullEducationLevelException.createNullEducationLevelException();
        } else if (Integer.parseInt(signUp1DataHolder.getEducationLevel().getCod()) > 1 &&
                signUp1DataHolder.getField() == null) {
            return new NullFieldException();
        } else
            return null;
    }

    @Override
    public void onClick(View view) {
        // Ignore clicks that follow each other too quickly
        if (SystemClock.elapsedRealtime() - lastClickTime <= 1500) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        switch (view.getId()) {
            case R.id.field:
                DisposableObserver<Resource2<List<Field>>> observer =
                        new DisposableObserver<Resource2<List<Field>>>() {
                            @Override
                            public void onNext(final Resource2<List<Field>> resource) {
                                // Guards against an emission that arrives after the observer has
                                // been disposed.
                                if (isDisposed()) return;

                                if (resource.isLoading()) { // resource in loading state
                                    field.setEnabled(false);
                                    fieldProgressBar.setVisibility(View.VISIBLE);
                                } else if (resource.isError()) { // resource in error state
                                    field.setEnabled(true);
                                    fieldProgressBar.setVisibility(View.GONE);

                                    // A network error goes to dismissDialogs, which shows the
                                    // no-internet dialog. Every other error is shown through
                                    // showError.
                                    if (resource.getError() instanceof NetworkException)
                                        dismissDialogs();
                                    else
                                        showError(resource.getError());
                                } else { // resource in success state
                                    field.setEnabled(true);
                                    fieldProgressBar.setVisibility(View.GONE);

                                    // The search function ignores the query and emits a copy of
                                    // the whole loaded list each time. Picking an item writes both
                                    // the name shown and the Field object in the tag.
                                    LovModels.
                                            show
                                                    (
                                                            getFragmentManager(),
                                                            getString(R.string.field),
                                                            (search) -> Observable.just(new ArrayList<>(resource.getData()))
                                                    )
                                            .setOnItemSelectedListener((obj) -> {
                                                Field cur = (Field) obj;
                                                field.setText(cur.getName());
                                                field.setTag(cur);
                                            });
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A stream failure is reported as UnknownException wrapping a
                                // retry exception.
                                showError(new UnknownException(RetryException.create()));
                            }

                            @Override
                            public void onComplete() {
                            }
                        };

                // startWith puts a loading resource first, so the input is disabled and the
                // spinner shown before the repository emits anything. Work runs on the io
                // scheduler, and results are delivered on the main thread.
                LookupRepository.getFields("", false)
                        .startWith(Resource2.loading())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
                // Registered so onDestroyView's clear disposes it along with any other pending
                // load.
                compositeDisposable.add(observer);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up1, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Mirrors the inflated root horizontally.
        view.setScaleX(-1);

        // Prepare and set adapters
        adapter = new SelectableSpinnerAdapter<>(
                getContext(),
                false);

        // Sorting is turned off so the spinner keeps the order in which the repository returns the
        // levels.
        adapter.setSortEnabled(false);

        educationLevel.setAdapter(adapter);

        adapter.setItems(RealmRepository.getEducationLevels(getContext()));

        educationLevel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Tells the adapter which item is now selected.
                adapter.setSelectedItem((EducationLevel) educationLevel.getSelectedItem());

                // The field of study is only shown for education levels other than code 1
                EducationLevel educationLevelPos = educationLevel.getSelectedItem() instanceof EducationLevel ?
                        (EducationLevel) educationLevel.getSelectedItem() : null;
                if ((educationLevelPos != null) && (Integer.parseInt(educationLevelPos.getCod()) != 1)) {
                    fieldViewGroup.setVisibility(View.VISIBLE);
                } else {
                    // Hiding the group also clears the text and tag, so a field picked for a
                    // higher level is not collected after switching to code 1.
                    field.setText("");
                    field.setTag(null);

                    fieldViewGroup.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        // Disposes pending loads before unbinding, because their callbacks use field and
        // fieldProgressBar.
        compositeDisposable.clear();

        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved under "form_data", the key onViewCreated checks when the activity holds no data.
        outState.putParcelable("form_data", Parcels.wrap(collectData()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Assumes the host is SignUpActivity. Its data wins over the rotation bundle.
        if (((SignUpActivity) getActivity()).getSignUp1DataHolder() != null)
            // If sign up data is saved in activity, set @signUp1DataHolder to fill form
            fillForm(((SignUpActivity) getActivity()).getSignUp1DataHolder());
        else if (savedInstanceState != null)
            // After rotating screen data will be saved in savedInstanceState
            if (savedInstanceState.containsKey("form_data")) {
                SignUp1DataHolder signUp1DataHolder = Parcels.unwrap(savedInstanceState.getParcelable("form_data"));
                if (signUp1DataHolder != null)
                    fillForm(signUp1DataHolder);
            }
    }

    /**
     * Fill form with signUp1DataHolder
     *
     * @param signUp1DataHolder is sign up data
     */
    private void fillForm(SignUp1DataHolder signUp1DataHolder) {
        // The spinner position is found through the adapter. The field is restored only when the
        // data carries one, so an absent field leaves the input as it is.
        educationLevel.setSelection(adapter.getPosition(signUp1DataHolder.getEducationLevel()));

        if (signUp1DataHolder.getField() != null) {
            field.setText(signUp1DataHolder.getField().getName());
            field.setTag(signUp1DataHolder.getField());
        }
    }

    @Override
    public void showMessage(String message) {
        // Skipped when there is no host or the fragment is detached, since the dialog needs an
        // activity.
        if (getActivity() == null || isDetached()) return;

        DialogHelper.showErrorDialog((AppCompatActivity) getActivity(), message);
    }

    @Override
    public void showError(BaseException ex) {
        // Only the top exception is checked against the tags; no chain is walked here. The
        // education error text reuses the full message.
        clearErrors();
        showMessage(ex.getFullMessage());

        if (ex instanceof EducationExceptionTag) {
            tvEducationLevelError.setVisibility(View.VISIBLE);
            tvEducationLevelError.setText(ex.getFullMessage());
        }

        if (ex instanceof FieldExceptionMarker)
            InputErrorHelper.showError(inputField, ex);
    }

    @Override
    public void setFormStatus(int operation) {
        // Codes 1 and 3 both show progress and disable the form. Code 2 re-enables the form, hides
        // progress and calls onSignUpDone, which is empty here. Any other code, including 6, is
        // ignored.
        switch (operation) {
            case 1:
                showProgress();
                setFormEnabled(false);
                break;
            case 2:
                setFormEnabled(true);
                hideProgress();
                onSignUpDone();
                break;
            case 3:
                showProgress();
                setFormEnabled(false);
                break;
            default:
                break;
        }
    }

    private void setFormEnabled(boolean enabled) {
        // The spinner is also made non-clickable alongside being disabled.
        educationLevel.setEnabled(enabled);
        educationLevel.setClickable(enabled);

        field.setEnabled(enabled);
    }

    @Override
    @Deprecated
    public void showProgress() {
        ViewHelper.showProgress(FragmentSignUp1.this);
    }

    @Override
    @Deprecated
    public void hideProgress() {
        ViewHelper.hideProgress(FragmentSignUp1.this);
    }

    /**
     * Has an empty body in this class.
     */
    public void onSignUpDone() {
    }

    @Override
    public ViewGroup getContainer() {
        // Returns the root view as a ViewGroup. This is null outside the span between onCreateView
        // and onDestroyView.
        return (ViewGroup) getView();
    }
}
