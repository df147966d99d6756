/*
 * Shows the user's favorite advertisements and lets them open or remove each one. onCreateView
 * binds the views and adds the scroll listener, and onActivityCreated creates the adapter. Each
 * onResume attaches the presenter and reloads page 1; onPause dismisses undo snackbars, detaches
 * the presenter and clears the scroll listeners. Delete clicks go through deleteItem, where the
 * adapter drops the row and delays the server removal while a snackbar offers undo. Returning from
 * the detail screen with request code 1000 and a postId makes the adapter recheck that post.
 */
package com.meltezo.android.app.mvp.favoriteList;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BaseActivity;
import com.meltezo.android.app.base.BaseFragment;
import com.meltezo.android.app.base.ItemListener;
import com.meltezo.android.app.base.ViewHelper;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement;
import com.meltezo.android.app.mvp.advertisement.AdvertisementActivity;
import com.meltezo.android.app.util.AnalyticsLogger;
import com.google.android.material.snackbar.Snackbar;
import com.tordeno.android.ErrorMessage;
import com.tordeno.androidTextView.TextView;

import app.di.module.ServiceModule;
import app.fonts.FontLoader;
import app.ui.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class FavoritesFragment extends BaseFragment implements FavoriteListView, ItemListener<Advertisement>,
        OnItemClickListener<Advertisement> {

    /**
     * These view fields are assigned by FavoritesFragment_ViewBinding and set back to null on
     * unbind.
     */
    com.meltezo.android.app.component.RecyclerView
            rvAdv;
    TextView emptyTextView;
    ErrorMessage errorMessage;
    View loading;
    View emptyView;
    private Unbinder unbinder;
    private FavoriteListPresenter presenter;
    private volatile FavoriteListAdapter adapter;
    private volatile LinearLayoutManager layoutManager;
    private RecyclerView.OnScrollListener scrollListener;
    private Advertisement pendingAdvertisement;
    /**
     * The page count that the scroll listener builds on when it requests page get() + 1.
     */
    private volatile AtomicInteger pageNumber = new AtomicInteger(1);
    /**
     * Set when scrolling starts a load; while it is set, reaching the last item shows the footer.
     */
    private boolean isLoadingMore = false;
    /**
     * Undo snackbars still on screen; each removes itself when dismissed, and onPause dismisses
     * the rest.
     */
    private List<Object> snackbars = new ArrayList<>();

    private void initPresenter() {
        // The presenter is built once and reused; attachView runs on every call because onPause
        // detaches it.
        if (presenter == null) {
            presenter = DaggerFavoriteListComponent.builder().setModule(new ServiceModule()).build().getPresenter();
        }
        presenter.attachView(this);
    }

    private void initScrollListener() {
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    if (dy > 0 && !isLoadingMore && layoutManager.getItemCount() <= layoutManager.findFirstVisibleItemPosition()) {
                        isLoadingMore = true;
                        initPresenter();
                        presenter.loadPage(pageNumber.get() + 1);
                    }
                    // With 10 items, the footer is requested when the first visible position is 9;
                    // the adapter ignores repeat requests while its footer is shown.
                    if (isLoadingMore && layoutManager.getItemCount() == layoutManager.findFirstVisibleItemPosition() + 1) {
                        adapter.loadNextPage();
                    }
                } catch (Exception exception) {
                    timber.log.Timber.e(exception);
                }
            }
        };
        rvAdv.addOnScrollListener(scrollListener);
    }

    public static Fragment newInstance() {
        return new FavoritesFragment();
    }

    public void hideErrorMessageView() {
        errorMessage.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            getActivity().setTitle(R.string.action_favorites);
        }
        // The fragment serves as both the item listener and the delete listener; undo is turned
        // on, so deletions go through the snackbar path.
        adapter = new FavoriteListAdapter(getLayoutInflater(), this, this);
        adapter.setUndoEnabled(true);
        rvAdv.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is the fallback for a missing or non-integer extra, so only a real post id triggers
        // the favorite recheck.
        if (requestCode == 1000 && data != null && data.hasExtra("postId")) {
            int postId = data.getIntExtra("postId", -1);
            if (postId != -1) {
                adapter.removeFavoriteById(postId);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_favorite_list, container, false);
        unbinder = ButterKnife.bind(this, root);

        errorMessage.setMessageTypeface(FontLoader.getRegular(getContext()));
        layoutManager = new LinearLayoutManager(getContext());
        rvAdv.setLayoutManager(layoutManager);

        // Fills the empty-list text's placeholder with the favorites label.
        emptyTextView.setText(String.format(getString(R.string.empty_list_text1p), getString(R.string.action_favorites)));
        rvAdv.setEmptyView(emptyView);
        initScrollListener();
        AnalyticsLogger.logScreen((AppCompatActivity) getActivity(), "FavoritesFragment");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onPause() {
        // Open undo snackbars are dismissed so none stays on screen while the fragment is paused.
        for (Object snackbar : snackbars) {
            if (snackbar instanceof Snackbar) {
                Snackbar sb = (Snackbar) snackbar;
                sb.dismiss();
            }
        }
        // Detaching clears the presenter's pending loads, so results do not reach a paused view.
        presenter.detachView();
        rvAdv.clearOnScrollListeners();
        rvAdv.clearOnChildAttachStateChangeListeners();
        scrollListener = null;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        initPresenter();
        // Every resume reloads the first page, replacing the adapter's contents.
        presenter.loadPage(1);
    }

    public void hideErrorMessage() {
        errorMessage.setVisibility(View.GONE);
    }

    /**
     * With undo on, prepareDeletion drops the row and schedules the server removal; the snackbar's
     * Undo puts the captured item back and cancels that removal. The snackbar needs a host that is
     * a BaseActivity; otherwise the cast throws and is logged after the row is already gone. With
     * undo off, the row is only removed from the list.
     */
    private void deleteItem(int index) {
        if (adapter.isUndoEnabled()) {
            // Each snackbar's Undo reinserts the item that it was shown for.
            final Advertisement deleted = pendingAdvertisement = adapter.prepareDeletion(index);
            try {
                Snackbar snackbar = Snackbar.make(((BaseActivity) getActivity()).getContainer(), R.string.deleted1Row, Snackbar.LENGTH_LONG).setAction(R.string.undo_delete, v -> {
                    adapter.insertAdvertisement(deleted);
                    rvAdv.invalidateItemDecorations();
                }).setActionTextColor(ContextCompat.getColor(getContext(), R.color.text_colors_accent_flat_dark_theme));
                snackbar.addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar transientBottomBar, int event) {
                        // Keeps the list limited to snackbars that are still showing.
                        snackbars.remove(transientBottomBar);
                    }
                });
                snackbars.add(snackbar);
                snackbar.show();
                rvAdv.invalidateItemDecorations();
            } catch (Exception exception) {
                timber.log.Timber.e(exception);
            }

        } else {
            adapter.removeItemAt(index);
            rvAdv.invalidateItemDecorations();
        }
    }

    @Override
    public void showAdvertisements(List<Advertisement> list) {
        // A null list empties the adapter instead of being passed on.
        if (list == null) {
            adapter.clear();
        } else {
            adapter.setAdvertisements(list);
        }
        rvAdv.invalidateItemDecorations();
    }

    public void setLoadingVisible(boolean shouldBeVisible) {
        if (shouldBeVisible) {
            loading.setVisibility(View.VISIBLE);
        } else {
            loading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(int position, Advertisement model) {
        deleteItem(position);
    }

    @Override
    public void showError(BaseException exception) {
        showMessage(exception.getFullMessage());
    }

    @Override
    public void showMessage(String msg) {
        try {
            errorMessage.setType(1);
            errorMessage.setIconTint(ContextCompat.getColorStateList(getContext(), R.color.error_messae_icon_tint));
            errorMessage.setVisibility(View.VISIBLE);
            errorMessage.setMessage(msg);
        } catch (Exception exception) {
            timber.log.Timber.e(exception);
        }
    }

    @Override
    public void onItemAt(int position, Advertisement model) {
        if (getActivity() == null) {
            return;
        }
        // Stopping the scroll first halts any running fling before the detail screen opens.
        rvAdv.stopScroll();
        AdvertisementActivity.startFromFragment(this, model);
    }

    @Override
    public void setFormStatus(int status) {
        // 1: loading started, 2: loading finished
        switch (status) {
            case 1:
                hideErrorMessage();
                hideErrorMessageView();
                setLoadingVisible(true);
                break;
            // Other status values leave the views unchanged.
            case 2:
                hideErrorMessage();
                hideErrorMessageView();
                setLoadingVisible(false);
        }
    }

    @Override
    @Deprecated
    public void hideProgress() {
        ViewHelper.hideProgress(this);
    }

    @Override
    @Deprecated
    public void showProgress() {
        ViewHelper.showProgress(this);
    }

    @Override
    public ViewGroup getContainer() {
        // The fragment's root view, or null when no view exists.
        return (ViewGroup) getView();
    }

    @Override
    public void dismissDialogs() {
        // The fragment opens no dialogs of its own; its snackbars are dismissed in onPause.
    }
}
