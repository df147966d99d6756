/*
 * Lists the user's resumes in a grid and downloads the tapped one as a PDF in a colour picked from
 * a palette. The work is delegated to a DownloadResumePresenter, which calls back through the view
 * methods. setFormStatus switches between the loading, ready and downloading states, showResumes
 * fills the grid, showProgress and showDownloadedFile report the download, and
 * showPermissionDenied asks for storage access. Views are bound in onCreate and set up in
 * onPostCreate. The presenter is attached on each onResume and detached on onPause, where the Rx
 * subscriptions are also cleared.
 */
package com.meltezo.android.app.mvp.downloadResume;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BaseActivity;
import com.meltezo.android.app.base.ItemListener;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.mvp.ModelLayer.entity.Resume;
import com.meltezo.android.app.util.AnalyticsLogger;
import com.meltezo.android.app.util.AppPreferences;
import com.meltezo.android.app.util.AppUtils;
import com.meltezo.android.app.util.DialogHelper;
import com.google.android.material.snackbar.Snackbar;
import com.tordeno.android.dialog.MessageDialog;
import com.tordeno.androidTextView.TextView;

import androidx.core.view.ViewCompat;

import app.fonts.FontLoader;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.parceler.Parcels;

public class DownloadResumeActivity extends BaseActivity implements DownloadResumeView {

    /**
     * Fields without modifiers are assigned by DownloadResumeActivity_ViewBinding when ButterKnife
     * binds in onCreate, and cleared again on unbind.
     */
    ViewGroup root;

    MyAppBar appBar;

    GridView gridView;
    View loading;
    ContentLoadingProgressBar downloadingProgressBar;
    RecyclerView colorChooserPanel;

    private Unbinder unbinder;
    private DownloadResumePresenter presenter;
    private DownloadResumeAdapter gridAdapter;
    private ColorPaletteAdapter colorAdapter;
    /**
     * Last list received from the presenter. It is saved and restored across recreation so the
     * grid can be refilled without reloading.
     */
    private DownloadResumeUiData uiData = null;
    /**
     * Time of the last accepted resume tap, taken from elapsedRealtime and used to ignore taps
     * within 1500 ms.
     */
    private long lastClickTime;
    /**
     * Remembered so that a later permission grant can retry the same download.
     */
    private Resume selectedResume = null;
    /**
     * Holds subscriptions tied to the visible period. They are cleared in onPause and rebuilt by
     * bindBackClick in onResume.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Builds the presenter only once per activity instance, but attaches the view on every call,
     * since onPause detaches it.
     */
    private void initPresenter() {
        if (presenter == null) {
            presenter = DownloadResumeComponentImpl.builder()
                    .module(new DownloadResumeModule())
                    .build().createPresenter();
        }
        presenter.attachView(this);
    }

    private void initViews() {
        // Forces right-to-left layout on the root and the grid, whatever the device locale.
        ViewCompat.setLayoutDirection(root, View.LAYOUT_DIRECTION_RTL);
        appBar.setHomeIcon(R.drawable.ic_close_white_24dp)
                .setTitle(getString(R.string.action_download_resume))
                .setMenuMoreVisibility(View.GONE)
                .setSubTitle("");
        gridAdapter = new DownloadResumeAdapter(getLayoutInflater(), this::onResumeClicked);
        gridView.setAdapter(gridAdapter);
        gridView.setVerticalFadingEdgeEnabled(true);
        gridView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        // Five columns for the fifteen palette colours below give three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        List<Integer> data = new ArrayList<>();
        data.add(Color.parseColor("#252932"));
        data.add(Color.parseColor("#8fbc8f"));
        data.add(Color.parseColor("#3cb371"));
        data.add(Color.parseColor("#008b8b"));

        data.add(Color.parseColor("#6495ed"));
        data.add(Color.parseColor("#1f88e6"));
        data.add(Color.parseColor("#203a92"));
        data.add(Color.parseColor("#673695"));

        data.add(Color.parseColor("#daa520"));
        data.add(Color.parseColor("#cd5c5c"));
        data.add(Color.parseColor("#d91e18"));
        data.add(Color.parseColor("#f62496"));

        data.add(Color.parseColor("#96411b"));

        data.add(Color.parseColor("#778899"));
        data.add(Color.parseColor("#696969"));
        // The item callback does nothing; the chosen colour is read from the adapter with
        // getSelectedColor when a resume is tapped.
        colorAdapter = new ColorPaletteAdapter(this, data, new ItemListener<Integer>() {
            @Override
            public void onItemAt(int position, Integer item) {
            }
        });

        colorChooserPanel.setLayoutManager(gridLayoutManager);
        colorChooserPanel.setAdapter(colorAdapter);
    }

    private void showDownloadProgress() {
        downloadingProgressBar.setVisibility(View.VISIBLE);
        downloadingProgressBar.setIndeterminate(true);
        downloadingProgressBar.animate();
    }

    private void updateList() {
        // Does nothing until showResumes or a restored state has set uiData.
        if (uiData != null)
            gridAdapter.setResumes(uiData.getResumeList());
    }

    public static void start(AppCompatActivity context) {
        context.startActivity(new Intent(context, DownloadResumeActivity.class));
    }

    private void bindBackClick() {
        // throttleFirst passes the first home tap and drops the rest for 1500 ms, so a double tap
        // finishes the screen only once.
        disposables.add(appBar.getHomeClicks().throttleFirst(1500L, TimeUnit.MILLISECONDS).subscribe(view -> finishAfterTransitionCompat()));
    }

    private void hideDownloadProgress() {
        downloadingProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showPermissionDenied() {
        // Explains why storage access is needed. On yes, the stored WRITE_EXTERNAL_STORAGE
        // preference picks between two paths: sending the user to this app's system settings page,
        // or requesting the permission again with code 1001, whose answer comes back through
        // onRequestPermissionsResult. Each dialog is registered with addDialog under its own key.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("");
        dialog.setCancelable(false);
        dialog.setView(createMessageView(getString(R.string.permission_write)));
        dialog.setPositiveButton(R.string.yes, (dialog1, which) -> {
            if (AppPreferences.getBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AlertDialog.Builder dialog2 = new AlertDialog.Builder(DownloadResumeActivity.this);
                dialog2.setTitle("");
                dialog2.setCancelable(false);
                dialog2.setView(createMessageView(String.format(getString(R.string.permission_1p_give_in_setting),
                        getString(R.string.write_external_storage_permission))));
                dialog2.setPositiveButton(R.string.i_got_it, (dialog12, which1) -> {
                    Intent intent = new Intent(
                            android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", getPackageName(), null));
                    // Keeps the settings screen out of the recent apps list.
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    startActivity(intent);
                });
                addDialog("PERMISSION2", dialog2.show());
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(DownloadResumeActivity.this);
                builder.setTitle("");
                builder.setCancelable(false);
                builder.setView(createMessageView(getString(R.string.permission_get_accounts_description)));
                builder.setPositiveButton(R.string.i_got_it, (dialogInterface, i) -> AppUtils.requestPermissions(
                        getActivity(),
                        1001,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}));
                addDialog("PERMISSION3", builder.show());
            }
        });
        dialog.setNegativeButton(R.string.not_now, null);
        addDialog("WRITE_PERMISSION", dialog.show());
    }

    @Override
    public void dismissDialogs() {
        // Shows the no-internet dialog: retry reloads the resumes through the presenter, and the
        // other action closes the screen.
        DialogHelper.showNoInternetDialog(this, false, R.string.retry_again,
                () -> presenter.loadResumes(),
                () -> finish());
    }

    public void hideErrorMessage() {
    }

    @Override
    public ViewGroup getContainer() {
        return root;
    }

    // Activity life cycle

    @Override
    public void onBackPressed() {
        androidx.core.app.ActivityCompat.finishAfterTransition(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsLogger.logScreen(this, "DownloadResumeActivity");
        setContentView(R.layout.activity_download_resume);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        gridView.setAdapter(null);
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        presenter.detachView();
        disposables.clear();
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initViews();
        initPresenter();

        // A fresh start loads from the presenter. After recreation, the saved list is only
        // unwrapped here and is shown when onResume calls updateList on the adapter that initViews
        // has just created.
        if (savedInstanceState == null)
            presenter.loadResumes();
        else
            uiData = (DownloadResumeUiData) Parcels.unwrap(savedInstanceState.getParcelable("all_data"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, and the request code is not. On a grant, the
        // stored resume goes back through onResumeClicked, so it must still pass the 1500 ms check
        // and the ready-state check.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onResumeClicked(0, selectedResume);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-attaches the presenter detached in onPause, redraws the kept list and restores the
        // back subscription cleared there.
        initPresenter();
        updateList();
        bindBackClick();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Parceler wraps uiData, which may still be null, under the key that onPostCreate reads
        // back.
        outState.putParcelable("all_data", Parcels.wrap(uiData));
        super.onSaveInstanceState(outState);
    }

    private void onResumeClicked(int pos, Resume resume) {
        // Drops taps within 1500 ms of the last one that passed this check. For example, a tap at
        // 10000 ms after one at 9000 ms is ignored. A tap that passes here updates lastClickTime
        // even if it is then rejected below.
        if (SystemClock.elapsedRealtime() - lastClickTime <= 1500L)
            return;
        lastClickTime = SystemClock.elapsedRealtime();

        // Downloads only in the ready state (2) and only with a resume. The initPresenter call
        // below makes sure the view is attached before the request.
        if (getFormStatus() != 2 || resume == null)
            return;

        selectedResume = resume;
        AnalyticsLogger.logResumeDownload(this, "DownloadResumeActivity", resume);
        initPresenter();
        presenter.downloadResume(resume, colorAdapter.getSelectedColor());
    }

    // Overridden methods

    @Override
    public void showResumes(List<Resume> resumes) {
        uiData = new DownloadResumeUiData(resumes);
        updateList();
    }

    @Override
    public void showMessage(String message) {
        if (!isFinishing() && isVisible())
            DialogHelper.showErrorDialog(getActivity(), message);
    }

    @Override
    public void showError(BaseException error) {
        showMessage(error.getFullMessage());
    }

    @Override
    public void setFormStatus(int formStatus) {
        super.setFormStatus(formStatus);

        hideErrorMessage();

        // Status codes as handled here: 1 shows the loading view and disables the grid; 2 hides
        // loading and download progress and enables the grid; 5 shows the indeterminate download
        // bar and disables the grid. Other values only reach the base class.
        switch (formStatus) {
            // ready
            case 2:
                loading.setVisibility(View.GONE);
                hideDownloadProgress();
                setGridEnabled(true);
                break;

            // loading
            case 1:
                loading.setVisibility(View.VISIBLE);
                setGridEnabled(false);
                break;

            // downloading
            case 5:
                showDownloadProgress();
                setGridEnabled(false);
                break;

        }
    }

    /**
     * Sets both the enabled and clickable flags, so the grid ignores taps while loading or
     * downloading.
     */
    private void setGridEnabled(boolean isEnabled) {
        gridView.setEnabled(isEnabled);
        gridView.setClickable(isEnabled);
    }

    private View createMessageView(CharSequence message) {
        // Inflated with no parent so the view can be handed to a dialog. Errors while filling in
        // the text are logged, and the layout is returned anyway.
        View layout = LayoutInflater.from(this).inflate(R.layout.layout_message, null);
        try {
            if (layout.getParent() != null)
                ((ViewGroup) layout.getParent()).removeAllViews();

            TextView textView = layout.findViewById(R.id.text);
            textView.setText(message);
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
        return layout;
    }

    @Override
    public void showDownloadedFile(Uri file) {
        // MessageFormat fills the file's last path segment into the downloaded message.
        final String success2 = MessageFormat.format(getString(R.string.downloaded), file.getLastPathSegment());
        try {
            // An indefinite snackbar stays until it is dismissed, and its action opens the file.
            // If building it throws, a toast shows the same text instead.
            Snackbar.make(root, success2, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.display_it,
                            v -> openPdf(file, success2))
                    .setActionTextColor(ResourcesCompat.getColor(getResources(), R.color.text_colors_accent_flat_dark_theme, null)).show();
        } catch (Exception e) {
            timber.log.Timber.e(e);
            DialogHelper.showToast(success2);
        }
    }

    private void openPdf(Uri file, String success2) {
        try {
            // Opens the file in a PDF viewer through a chooser; a BaseException from AppUtils
            // sends control to the install dialog below.
            AppUtils.openFileWithViewer(this, file, "application/pdf", getString(R.string.chooseViewingResumeApp));
        } catch (BaseException e) {
            // No application to view, ask to download one
            StringBuilder sb = new StringBuilder(success2);
            // The message is built from the download text, a connector line, the error text and an
            // install question.
            sb.append("\n").append("ولی").append("\n");
            SpannableStringBuilder span2 = new SpannableStringBuilder(e.getFullMessage());
            span2.setSpan(new ForegroundColorSpan(DialogHelper.redColor), 0, span2.length() < 0 ? 0 : span2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.append(span2);
            sb.append("\n\n").append(getString(R.string.do_you_instal_pdf_reader));
            final MessageDialog.Builder builder = MessageDialog.builder();
            builder.setRtl(true);
            builder.setTypeface(FontLoader.getRegular(getContext()));
            builder.setShowTitle(false);
            builder.setPositiveButtonVisible(true);
            builder.setMessage(sb.toString());
            builder.setPositiveButtonText(R.string.i_will_install);
            builder.setNegativeButtonText(R.string.cancel);
            builder.setCancelable(true);
            builder.setOnPositiveClickListener(dialog -> {
                // Opens the first store app found installed among three checked packages on the
                // same viewer package, and falls back to openGooglePlay when none is present.
                if (AppUtils.isPackageInstalled(getContext(), "com.farsitel.bazaar"))
                    AppUtils.openBazaar(getContext(), "com.google.android.apps.pdfviewer");
                else if (AppUtils.isPackageInstalled(getContext(), "ir.mservices.market"))
                    AppUtils.openMyketApp(getContext(), "com.google.android.apps.pdfviewer");
                else if (AppUtils.isPackageInstalled(getContext(), "ir.tgbs.android.iranapp"))
                    AppUtils.openIranAppsApp(getContext(), "com.google.android.apps.pdfviewer");
                else
                    AppUtils.openGooglePlay(getContext(), "com.google.android.apps.pdfviewer");

            });
            builder.build().show(this);
        }
    }

    @Override
    public void showProgress(long progress, long max) {
        try {
            // Switches the bar from indeterminate to determinate on the first report. Both values
            // are cast to int, so sizes beyond the int range would wrap.
            downloadingProgressBar.setIndeterminate(false);
            downloadingProgressBar.clearAnimation();
            downloadingProgressBar.setMax((int) max);
            downloadingProgressBar.setProgress((int) progress);
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    private AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return DownloadResumeActivity.this;
    }

}
