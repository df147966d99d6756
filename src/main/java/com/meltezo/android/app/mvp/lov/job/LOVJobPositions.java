/*
 * Lets the user search job positions and hand one back to the calling activity. onCreate binds the
 * views, builds the adapter and presenter, and subscribes a stream of search view queries to
 * CityRepository.searchJobPositions. Each non-empty result list replaces the adapter's items,
 * while a null or empty one shows the error view. Error, progress and search-enabled changes go
 * through UiUtils.post, and progress changes happen only while loading is true, from onCreate
 * until onDestroy. onItemClicked returns the chosen JobPosition with RESULT_OK, and the back
 * button returns RESULT_CANCELED.
 */
package com.meltezo.android.app.mvp.lov.job;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BaseActivity;
import com.meltezo.android.app.base.OnItemClickListener;
import com.meltezo.android.app.component.CustomRecyclerView;
import com.meltezo.android.app.component.EmptyView;
import com.meltezo.android.app.mvp.ModelLayer.CityRepository;
import com.meltezo.android.app.mvp.ModelLayer.entity.JobPosition;
import com.meltezo.android.app.rx.RxSearchView;
import com.meltezo.android.app.util.UiUtils;
import com.tordeno.android.ErrorMessage;
import com.tordeno.util.FontLoader;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.parceler.Parcels;

public class LOVJobPositions extends BaseActivity implements View.OnClickListener, OnItemClickListener<JobPosition>, LOVView {
    /**
     * Log tag for the stream's debug line and for failures in onCreate and onItemClicked.
     */
    private final String tag = "LOVJobPositions";
    /**
     * Filled by LOVJobPositions_ViewBinding, so these fields cannot be private; root is bound as a
     * ViewGroup here.
     */
    @BindView(R.id.error_message)
    ErrorMessage errorMessage;
    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.progressBar)
    View progressBar;
    @BindView(R.id.list)
    CustomRecyclerView recyclerView;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.root)
    ViewGroup root;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private Unbinder unbinder;
    private JobPositionsPresenter presenter;

    private JobPositionAdapter adapter;
    /**
     * Holds the search subscription from onCreate; it is cleared in onDestroy, not on pause.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Gates showProgress and hideProgress: true from onCreate, false at the end of onDestroy,
     * after the views have been unbound.
     */
    private boolean loading = false;

    /**
     * The caller receives RESULT_OK with a Parcels-wrapped JobPosition under "data", or
     * RESULT_CANCELED from the back button.
     */
    public static void start(final Activity activity, final int requestCode) {
        activity.startActivityForResult(new Intent(activity, LOVJobPositions.class), requestCode);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_lov);
        unbinder = ButterKnife.bind(this);
        // Set before the stream exists so the progress calls for the first query are not skipped.
        loading = true;
        setupSearchView();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new JobPositionAdapter(this, getLayoutInflater());
        emptyView.setText(getString(R.string.no_data1p));
        recyclerView.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        recyclerView.refreshEmptyState();
        setupToolbar(toolbar);
        presenter = new JobPositionsPresenter(new CityRepository());
        presenter.attach(this);

        // Any exception while building or subscribing the stream is only logged, and the screen
        // then stays open with no live search.
        try {
            emptyView.setVisibility(View.GONE);
            disposables.add(RxSearchView.queryChanges(searchView)
                    .b(io.reactivex.schedulers.Schedulers.io())
                    .a(getResources().getInteger(R.integer.config_debounce_duration), TimeUnit.MILLISECONDS)
                    .b(getResources().getInteger(R.integer.config_throttle_duration), TimeUnit.MILLISECONDS)
                    .d()
                    .g(s -> {
                        // Clears the previous query's error before the new search starts, so an
                        // old failure does not stay on screen while results load.
                        hideError();
                        showProgress();
                        // A failed search ends as an empty result, so the next query still searches.
                        return CityRepository.searchJobPositions(s).d(io.reactivex.Observable.just(new java.util.LinkedList<>()));
                    })
                    .a(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .c(new io.reactivex.observers.DisposableObserver<List<JobPosition>>() {
                        @Override
                        public void onNext(final List<JobPosition> list) {
                            if (!isDisposed()) {
                                hideProgress();
                                resetError();
                                // An empty list is handled like a failure: a query that matches
                                // nothing gives size 0, the error view shows, and the adapter
                                // keeps the items from the last successful search.
                                if ((list != null) && (list.size() > 0)) {
                                    // Splits the trimmed text on spaces, with a run of spaces
                                    // counting once: " senior  engineer " gives ["senior",
                                    // "engineer"]. The words are read from the view when the list
                                    // arrives, not taken from the searched s.
                                    adapter.setQuery(org.apache.commons.lang3.StringUtils.split(searchView
                                            .getQuery().toString().trim(), " "));
                                    adapter.setItems(list);
                                    recyclerView.getLayoutManager().d(0);
                                    recyclerView.refreshEmptyState();
                                } else {
                                    showError();
                                }
                            }
                        }

                        // Unlike onNext's failure branch, this also hides progress so the search
                        // view is enabled again.
                        @Override
                        public void onError(Throwable e) {
                            if (!isDisposed()) {
                                hideProgress();
                                showError();
                            }
                        }

                        @Override
                        public void h_() {
                            Log.d(tag, "onComplete: ");
                        }
                    }));
        } catch (Exception e) {
            Log.e(tag, "onCreate:RxSearch ", e);
        }
        // Runs after the stream is subscribed, so setting and submitting the empty query happens
        // with the RxSearchView listener already in place.
        searchView.setQuery("", true);
    }

    private void setupSearchView() {
        // The screen lays out right to left, and the search view alone stays left to right; the
        // progress bar starts hidden.
        ViewCompat.setLayoutDirection(root, ViewCompat.LAYOUT_DIRECTION_RTL);
        progressBar.setVisibility(View.GONE);
        ViewCompat.setLayoutDirection(searchView, ViewCompat.LAYOUT_DIRECTION_LTR);
        searchView.setQueryHint(getString(R.string.jobPosition));
        searchView.setSubmitButtonEnabled(false);
        searchView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEARCH);

        // Reaches the SearchView's inner text field by the AppCompat id so the query text uses the
        // FontLoader typeface.
        TextView tv = (TextView) searchView
                .findViewById(androidx.appcompat.R.id.search_src_text);
        tv.setTypeface(FontLoader.getTypeface(this));

    }

    @Override
    public ViewGroup getRoot() {
        return null;
    }

    /**
     * hideError and resetError both post the same hide, so either one clears the error view.
     */
    @Override
    public void hideError() {
        UiUtils.post(() -> errorMessage.setVisibility(View.GONE));
    }

    @Override
    public void showError() {
        // Posted like every other view change here, so it can be called from onNext, onError or
        // the search lambda.
        UiUtils.post(() -> {
            errorMessage.setVisibility(View.VISIBLE);
            errorMessage.setErrorType(3);
        });
    }

    @Override
    public void resetError() {
        UiUtils.post(() -> errorMessage.setVisibility(View.GONE));
    }

    @Override
    public void showProgress() {
        // Skipped when loading is false; otherwise the bar is shown and the search view disabled
        // until hideProgress reverses both.
        if (loading) {
            UiUtils.post(() -> {
                progressBar.setVisibility(View.VISIBLE);
                searchView.setEnabled(false);
            });
        }
    }

    @Override
    public void hideProgress() {
        if (loading) {
            UiUtils.post(() -> {
                progressBar.setVisibility(View.GONE);
                searchView.setEnabled(true);
            });
        }
    }

    @Override
    public Context getContext() {
        // Returns this activity, the one Context the view offers.
        return this;
    }

    @OnClick(R.id.btnBack)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                setResult(RESULT_CANCELED);
                UiUtils.hideKeyboard(this, searchView);
                finish();
                break;
        }
    }


    @Override
    public void onItemCount(int itemCount) {

    }

    @Override
    protected void onPause() {
        // On every pause this also clears the recycler view's observer and detaches the presenter,
        // while the search subscription stays alive until onDestroy.
        UiUtils.hideKeyboard(this, searchView);
        super.onPause();
        recyclerView.clearObserver();
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The search stream is made once, in onCreate, so it is released here, not on pause.
        disposables.clear();
        unbinder.unbind();
        // Cleared last, so progress calls made after this point no longer post changes to views
        // that unbind has set to null.
        loading = false;
    }

    @Override
    public void onItemClicked(int position, JobPosition obj) {
        try {
            Intent intent = new Intent();
            intent.putExtra("data", Parcels.wrap(obj));
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            Log.e(tag, "onListItemClicked", e);
        }
    }

    @Override
    public void onQueryChanged(String s) {

    }
}
