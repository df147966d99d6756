/*
 * Downloads a JSON array of store entries, turns it into Category2 objects and shows them as
 * buttons. A tap either shares the entry's name and link or opens its link, depending on whether
 * the launching intent carries a "for_share" extra. The download runs inside a deferred Observable
 * on an io thread, and each failure it catches becomes an error Resource2 value, so the
 * main-thread observer only chooses among loading, error and data. The subscription starts once in
 * onCreate and is held in disposables until onDestroy. The close button reaches onClick through
 * the ButterKnife binding, and static helpers build the intents that open this screen.
 */
package com.meltezo.android.app.mvp.update;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.TaskStackBuilder;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BaseActivity;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.mvp.ModelLayer.entity.Category2;
import com.meltezo.android.app.mvp.mainActivity.MainActivity;
import com.meltezo.android.app.util.AnalyticsLogger;
import com.meltezo.android.app.util.AppUtils;
import com.tordeno.android.ErrorMessage;

import app.data.Resource2;
import com.android.volley.toolbox.StringRequest;
import app.core.lib.common.network.RequestQueueHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;

public class UpdateAppActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Holds the store-list subscription. onDestroy clears it, so a result that arrives while the
     * screen is paused is still shown.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private StoreListAdapter storeAdapter;
    /**
     * Time of the last accepted click, from SystemClock.elapsedRealtime. It starts at 0, so the
     * first click passes once more than 1500 ms have gone by since boot.
     */
    private long mLastClickTime;
    private Unbinder unbinder;

    @Override
    public void dismissDialogs() {

        // Shows the error view in type 3 rather than hiding anything, and returns quietly if the
        // current layout has no such view.
        ErrorMessage errorMessage = findViewById(R.id.error_message);
        if (errorMessage == null) return;

        errorMessage.setType(3);
        errorMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {

        View loading = findViewById(R.id.main_loading);
        if (loading == null) return;

        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {

        View loading = findViewById(R.id.main_loading);
        if (loading == null) return;

        loading.setVisibility(View.GONE);
    }

    @Override
    public void setFormStatus(int status) {
        // 1 hides the error and shows the loading view, 2 hides both, and any other value does
        // nothing.
        switch (status) {
            case 1:
                hideErrorMessage();
                showProgress();
                break;
            case 2:
                hideErrorMessage();
                hideProgress();
                break;
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public ViewGroup getContainer() {
        return null;
    }

    public void hideErrorMessage() {
    }

    @Override
    public void onBackPressed() {
        // Runs the exit transition when there is one, then finishes.
        androidx.core.app.ActivityCompat.finishAfterTransition(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks within 1500 ms of the last accepted one are ignored, and only accepted clicks
        // move the window. Clicks at 10,000, 11,200 and 11,600 ms are accepted, ignored (1,200 ms)
        // and accepted (1,600 ms).
        if (SystemClock.elapsedRealtime() - mLastClickTime <= 1500) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        switch (v.getId()) {
            case R.id.btn_close:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_app);
        unbinder = ButterKnife.bind(this);

        RecyclerView rvStore = findViewById(R.id.rv_stores);
        // The list neither scrolls vertically by itself nor takes part in nested scrolling, so any
        // scrolling is left to the surrounding layout.
        rvStore.setNestedScrollingEnabled(false);

        rvStore.setLayoutManager(new LinearLayoutManager(this) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        rvStore.setHasFixedSize(true);

        storeAdapter = new StoreListAdapter(getLayoutInflater(), (position, category) -> {

            // Only the presence of the extra matters, not its value.
            if (getIntent().hasExtra("for_share")) {
                // Shares a fixed title with a message built from the R.string.see_app_in2p
                // pattern, filled with the entry's name and then its URL, and logs the shared
                // name.
                AppUtils.shareText(this, "معرفی برنامه نمونه",
                        String.format(getString(R.string.see_app_in2p), category.getName(), category.getUrl()),
                        getString(R.string.action_share_app), null);
                AnalyticsLogger.logShareEvent(this, category.getName());
            } else {
                AppUtils.openWebUrl(getAppCompatActivity(), category.getUrl());
            }

        });

        rvStore.setAdapter(storeAdapter);

        // defer holds back the HTTP request until subscription, so it runs on the io thread chosen
        // by subscribeOn rather than on the main thread where onCreate runs.
        Observable<Resource2<List<Category2>>> storesObservable = Observable.defer(() -> {

            // blocks the current thread (not the main thread)

            RequestFuture<String> request = RequestFuture.newFuture();
            // The RequestFuture is both the success and the error listener, so get() below returns
            // the body or throws ExecutionException wrapping the Volley error.
            RequestQueueHolder.getInstance().add(new StringRequest(Request.Method.GET,
                    "https://app.jobs-sample.example/v1/devices/app-sources.json", request, request));

            String response;
            try {
                // Blocks this io thread until Volley delivers a response or an error.
                response = request.get();
            } catch (InterruptedException e) {
                // set the interrupt flag
                Thread.currentThread().interrupt();
                // Errors are emitted as values rather than through onError, so the observer
                // handles them like any other result.
                return Observable.just(Resource2.<List<Category2>>error(new NetworkException(e.getMessage())));
            } catch (ExecutionException e) {
                timber.log.Timber.e(e);
                return Observable.just(Resource2.<List<Category2>>error(new NetworkException(e.getMessage())));
            }

            JSONArray object;

            try {
                object = new JSONArray(response);
            } catch (JSONException e) {
                timber.log.Timber.e(e);
                return Observable.just(Resource2.<List<Category2>>error(new NetworkException(e.getMessage())));
            }

            List<Category2> collection = new LinkedList<>();

            try {

                // A single bad element fails the whole list, and no partial list is emitted.
                for (int i = 0, max = object.length(); i < max; i++) {
                    collection.add(Category2.fromJson(object.getJSONObject(i)));
                }

            } catch (JSONException e) {
                timber.log.Timber.e(e);
                return Observable.just(Resource2.<List<Category2>>error(new NetworkException()));
            }

            return Observable.just(Resource2.<List<Category2>>data(collection));

        }).subscribeOn(Schedulers.io())
                .compose(Resource2.withLoading())
                .observeOn(AndroidSchedulers.mainThread());

        DisposableObserver<Resource2<List<Category2>>> storesObserver = new DisposableObserver<Resource2<List<Category2>>>() {
            @Override
            public void onNext(Resource2<List<Category2>> listResource) {
                // Guards against handling a value after the observer has been disposed.
                if (isDisposed()) return;

                if (listResource.isLoading()) {

                    setFormStatus(1);

                } else if (listResource.hasError()) {

                    setFormStatus(2);

                    // Every error value built in the defer block is a NetworkException, so those
                    // end in dismissDialogs; showError handles any other error type the chain may
                    // carry.
                    if (listResource.getError() instanceof NetworkException) {

                        dismissDialogs();

                    } else showError(listResource.getError());

                } else {
                    setFormStatus(2);
                    // setStores copies the list and rebinds every row.
                    storeAdapter.setStores(listResource.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isDisposed()) return;
                // A throwable that escapes the defer block, such as an unchecked exception while
                // parsing, ends here and shows the same error view.
                dismissDialogs();
            }

            @Override
            public void onComplete() {

            }
        };

        // This subscribes once, in onCreate, and onDestroy clears it, so coming back to the screen
        // does not reload the list.
        storesObservable.subscribe(storesObserver);
        // The observer is itself the Disposable, so adding it lets the clear in onDestroy cancel
        // the chain.
        disposables.add(storesObserver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // A failure while disposing is only logged, so destroying always completes.
            disposables.clear();
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }

        // unbind throws if it is called twice, and unbinder stays null only if onCreate never
        // reached the bind.
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @NonNull
    private AppCompatActivity getAppCompatActivity() {
        return this;
    }

    /**
     * Builds a PendingIntent that opens this screen with the notification title as an extra. It
     * places the parent chain declared for MainActivity beneath this screen, so Back walks that
     * chain.
     */
    public static PendingIntent createNotificationIntent(Context context, String notificationTitle) {

        Intent intent = new Intent(context, UpdateAppActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("com.example.app.from_notification");
        intent.putExtra("title", notificationTitle);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(intent);

        // With a random request code, two calls rarely share one PendingIntent, so
        // FLAG_UPDATE_CURRENT seldom overwrites the extras of an earlier notification.
        return stackBuilder.getPendingIntent(new Random().nextInt(), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static void launch(Context context) {

        Intent intent = new Intent(context, UpdateAppActivity.class);
        context.startActivity(intent);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
