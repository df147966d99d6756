/*
 * Shows the user's applied jobs as a paged list in an intent-to-state loop. Three intents are
 * merged into one stream for AppliedJobsViewModel: an initial load, a next page fired by
 * scrolling, and retries from the error button. States come back through handleResult, which
 * drives the progress bar, error view, dialogs and adapter. onCreate builds the view model,
 * adapter and layout manager that later steps read. onResume subscribes click handlers and the
 * state stream into one CompositeDisposable, which onPause and onStop clear. If setup in onCreate
 * throws, the activity logs the error and finishes.
 */
package com.meltezo.android.app.mvp.appliedJobs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BaseActivity;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.RecyclerView;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.mvp.ModelLayer.entity.AppliedJobsListParamEntity;
import com.meltezo.android.app.mvp.advertisement.AdvertisementActivity;
import com.meltezo.android.app.util.AnalyticsLogger;
import com.meltezo.android.app.util.FragmentNavigation;
import com.meltezo.android.app.util.DialogHelper;
import com.google.android.gms.common.util.CollectionUtils;
import com.tordeno.android.ErrorMessage;
import com.tordeno.androidTextView.TextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

public class AppliedJobsActivity extends BaseActivity {

  @BindView(R.id.root_coordinator)
  ViewGroup root;

  @BindView(R.id.myAppBar)
  MyAppBar appBar;

  @BindView(R.id.inner_layout_of_scrollView)
  ViewGroup innerLayoutOfScrollView;

  @BindView(R.id.error_message)
  ErrorMessage errorMessage;

  @BindView(R.id.progressBar)
  View loading;

  @BindView(R.id.list_empty_view)
  View emptyView;

  @BindView(R.id.top_text)
  TextView topText;

  @BindView(R.id.rv_user_files)
  RecyclerView rvUserFiles;

  private AppliedJobsViewModel viewModel;

  private LinearLayoutManager layoutManager;

  private AppliedJobsAdapter adapter;

  private Unbinder unbinder;

  private final CompositeDisposable disposables = new CompositeDisposable();
  /**
   * Retry taps from the error view's button are pushed here; a PublishSubject keeps no values, so
   * a tap reaches only the subscribers present at that moment.
   */
  private final PublishSubject<AppliedJobsIntent.RetryIntent> actionSubject = PublishSubject.create();

  /**
   * This same parameter object goes into every init and next-page intent, and nothing in this
   * class reassigns it.
   */
  private AppliedJobsListParamEntity listParam = new AppliedJobsListParamEntity(0);

  private Observable<AppliedJobsIntent.InitIntent> createInitSource() {
    return Observable.just(AppliedJobsIntent.InitIntent.of(listParam));
  }

  // Requests the next page once scrolling stops with the last item visible
  private Observable<AppliedJobsIntent.NextPageIntent> createPagingSource() {
    // Scroll state 0 is RecyclerView.SCROLL_STATE_IDLE. An event passes only if the list is
    // non-empty, no loading row is showing, scrolling has settled and the last visible position is
    // the last item. With 20 jobs, settling with position 19 visible emits one NextPageIntent; the
    // loading-row check then blocks repeats until a state clears isNextPageLoading.
    return com.jakewharton.rxbinding3.recyclerview.RxRecyclerView.scrollStateChanges(rvUserFiles).filter(integer -> !CollectionUtils.isEmpty(adapter.getItems())).filter(integer -> !(
        adapter.isLoadingMore())).filter(integer -> integer == 0).filter(integer -> layoutManager.findLastVisibleItemPosition() == adapter.getItems().size() - 1)
        .map(integer -> AppliedJobsIntent.NextPageIntent.of(listParam));
  }

  private Observable<AppliedJobsIntent.RetryIntent> createActionSource() {
    return actionSubject;
  }

  public static void start(Activity c) {
    AnalyticsLogger.logEvent("AppliedJobsActivity", "start");
    c.startActivity(new Intent(c, AppliedJobsActivity.class));
  }

  /**
   * Subscriptions go into disposables, which onPause and onStop release, so each onResume binds
   * fresh listeners. This relies on the adapter built in onCreate. Job clicks are dropped once the
   * activity is finishing, so no advertisement screen opens from a closing activity.
   */
  private void bindEvents() {
    // throttleFirst passes the first home click and ignores further ones for 1.5 seconds, so a
    // double tap navigates up only once.
    disposables.add(
        appBar.getHomeClicks()
            .throttleFirst(1500L, TimeUnit.MILLISECONDS)
            .subscribe(view -> FragmentNavigation.navigateUp(this)));

    disposables.add(
        adapter.getClickEvents()
            .filter(job -> !isFinishing())
            .throttleFirst(1500L, TimeUnit.MILLISECONDS)
            .subscribe(job -> AdvertisementActivity.startFromActivity(this, job.getAdvertisement())));
  }

  /**
   * Init, paging and retry intents are combined into one stream, which onResume hands to the view
   * model.
   */
  private Observable<AppliedJobsIntent> createStateStream() {
    // The init source emits its single intent on subscription, while the scroll and retry sources
    // stay open, so the merged stream does not complete by itself.
    return Observable.merge(
        createInitSource(),
        createPagingSource()).mergeWith(createActionSource());
  }

  @Override
  public ViewGroup getContainer() {
    return root;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_applied_jobs);
    /** send state to AnalyticsLogger */
    AnalyticsLogger.setCurrentScreen(this, "AppliedJobsActivity");
    // Binding must follow setContentView because the views are looked up in the inflated layout;
    // the Unbinder is released in onDestroy.
    unbinder = ButterKnife.bind(AppliedJobsActivity.this);

    try {
      viewModel = ViewModelProviders.of(this, new AppliedJobsViewModelFactory()).get(AppliedJobsViewModel.class);

      initViews();
      setupAppBar();
      // The paging source and click bindings in onResume read this adapter and layout manager.
      adapter = new AppliedJobsAdapter(getLayoutInflater());
      layoutManager = new LinearLayoutManager(getContext());
      rvUserFiles.setLayoutManager(layoutManager);
      rvUserFiles.setAdapter(adapter);
      ((TextView) emptyView.findViewById(R.id.empty_textView)).setText(getString(R
          .string.empty_list_text1p, getString(R.string.applied_jobs)));

      rvUserFiles.setEmptyView(emptyView);

    } catch (Exception e) {
      // A failure anywhere in setup is logged and the activity finishes; finish() called during
      // onCreate skips onStart and onResume, so the half-built view model and adapter are not used
      // there.
      timber.log.Timber.e(e);
      finish();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // unbind throws IllegalStateException if the bindings were already cleared, and this catch
    // only logs it.
    try {
      if (unbinder != null) {
        unbinder.unbind();
      }
    } catch (Exception e) {
      timber.log.Timber.e(e);
    }
  }

  @Override
  protected void onPause() {
    // onStop releases the same set again, and onResume rebuilds it.
    disposables.clear();
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    bindEvents();
    disposables.add(viewModel.getStates()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::handleResult));

    // Each resume binds a new merged stream, so the init source sends another InitIntent with the
    // same listParam every time the screen resumes.
    viewModel.bindIntents(createStateStream());
  }

  @Override
  protected void onStart() {
    super.onStart();
    /** send state to AnalyticsLogger */
    AnalyticsLogger.setCurrentScreen(this, "AppliedJobsActivity");
  }

  @Override
  protected void onStop() {
    disposables.clear();
    super.onStop();
  }

  public void hideErrorMessage() {
    if (errorMessage != null) {
      errorMessage.setVisibility(View.GONE);
    }
  }

  public void setupAppBar() {
    appBar.setHomeIcon(R.drawable.ic_arrow_right);
    appBar.setTitle(StringUtils.defaultString(getString(R.string.applied_jobs)));
  }

  public void initViews() {
    // Forces right-to-left layout on the root regardless of locale and turns off nested scrolling
    // for the inner layout.
    androidx.core.view.ViewCompat.setLayoutDirection(root, androidx.core.view.ViewCompat.LAYOUT_DIRECTION_RTL);
    androidx.core.view.ViewCompat.setNestedScrollingEnabled(innerLayoutOfScrollView, false);
  }

  /**
   * Shows the error view as type 3 with its icon and button; the button emits a RetryIntent
   * through actionSubject. handleResult calls this for a NetworkException on the initial load. It
   * returns early once unbinding has nulled errorMessage.
   */
  @Override
  public void dismissDialogs() {
    if (errorMessage == null) {
      return;
    }

    errorMessage.setVisibility(View.VISIBLE);
    errorMessage.setIconVisibility(View.VISIBLE);
    errorMessage.setButtonVisibility(View.VISIBLE);
    errorMessage.setType(3);
    errorMessage.setOnClickListenerForButton(view -> {
      actionSubject.onNext(AppliedJobsIntent.RetryIntent.of());
    });
  }

  /**
   * Status 1 shows progress while initializing, otherwise status 2 hides it. An initial-load error
   * returns early and leaves the list as it was: a NetworkException shows the retry view, and any
   * other error shows its message text. Without one, a later error only opens a dialog, and the
   * loading row and items are still applied.
   */
  void handleResult(AppliedJobsViewState state) {
    if (state.isInitializing()) {
      setFormStatus(1);
    } else {
      setFormStatus(2);
    }

    try {
      if (state.getInitError() != null) {
        if (state.getInitError() instanceof NetworkException) {
          dismissDialogs();
          return;
        } else {
          errorMessage.setVisibility(View.VISIBLE);
          errorMessage.setMessage(state.getInitError().getMessageText());
          return;
        }
      } else {
        if (state.getError() instanceof NetworkException) {
          DialogHelper.showNoInternetDialog(this);
        } else if (state.getError() != null) {
          DialogHelper.showErrorDialog(this, state.getError().getMessageText());
        }
      }

      // The loading row follows isNextPageLoading on every state, and when it appears the list
      // scrolls to it.
      adapter.setLoadingMore(state.isNextPageLoading());
      if(state.isNextPageLoading()){
        // getItemCount() counts the loading row, so its index is one less than the count.
        rvUserFiles.scrollToPosition(adapter.getItemCount() - 1);
      }
      // A null list keeps the current rows, while an empty list reaches setItems and clears them.
      if (state.getAppliedJobs() != null) {
        adapter.setItems(state.getAppliedJobs());
      }

      if (!state.isInitializing()) {
        setFormStatus(2);
      }

      if (state.getInitError() == null) {
        errorMessage.setVisibility(View.GONE);
      }
    } catch (Exception e) {
      timber.log.Timber.e(e);
    }
  }

  /**
   * Shows the error view as type 1 with the given text and a retry button; the next setFormStatus
   * call hides it again.
   */
  @Override
  public void showMessage(String message) {
    if (errorMessage == null) {
      return;
    }
    errorMessage.setType(1);
    errorMessage.setVisibility(View.VISIBLE);
    errorMessage.setIconVisibility(View.VISIBLE);
    errorMessage.setButtonVisibility(View.VISIBLE);
    errorMessage.setMessage(message);
    errorMessage.setOnClickListenerForButton(view -> {
      actionSubject.onNext(AppliedJobsIntent.RetryIntent.of());
    });
  }

  /**
   * Both statuses hide the error view first; 1 then shows the progress bar and 2 hides it, and any
   * other value changes nothing.
   */
  @Override
  public void setFormStatus(int status) {
    switch (status) {
      case 1: {
        hideErrorMessage();
        loading.setVisibility(View.VISIBLE);
      }
      break;

      case 2: {
        hideErrorMessage();
        loading.setVisibility(View.GONE);
      }
      break;
    }
  }

  @Override
  public Context getContext() {
    return this;
  }
}
