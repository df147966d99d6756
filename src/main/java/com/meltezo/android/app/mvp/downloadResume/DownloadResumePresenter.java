/*
 * Drives the resume download screen. loadResumes fetches resume templates, and downloadResume
 * turns a chosen resume into a PDF file on the device. Both run repository work on the io
 * scheduler, deliver results on the main thread and emit a loading Resource2 first. They map
 * loading, error and success results to setFormStatus, showError or dismissDialogs calls on the
 * view. downloadResume pairs a writable target file with the repository's document result, starts
 * an AndroidNetworking download of the PDF into that file, and reports progress and the finished
 * file's Uri. All subscriptions go into one CompositeDisposable, and detachView clears it and
 * cancels network downloads.
 */
package com.meltezo.android.app.mvp.downloadResume;

import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BasePresenter;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.CannotWriteException;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.mvp.ModelLayer.entity.DocumentResult;
import com.meltezo.android.app.mvp.ModelLayer.entity.Resume;
import com.meltezo.android.app.mvp.advertisement2.ResumeRepository;
import com.meltezo.android.app.util.AppUtils;
import com.meltezo.android.app.util.calendar.PersianDateTime;

import app.data.Resource2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class DownloadResumePresenter extends BasePresenter<DownloadResumeView> implements DownloadResumeMarker {

    private final ResumeRepository repository;
    /**
     * Holds every observer this presenter starts so detachView can dispose them all together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public DownloadResumePresenter(ResumeRepository repository) {
        this.repository = repository;
    }


    public void downloadResume(final Resume resume, final int templateType) {
        // Without write-storage permission nothing is started, and the view is told instead.
        if (AppUtils.hasPermission(getView().getContext(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            // Read here on the calling thread while the view is attached, because the deferred
            // block later runs on the io thread.
            final File appCacheDir = getView().getContext().getCacheDir();
            Observable<Resource2<File>> fileObservable =
                    Observable.defer(() -> {
                        String dateTime = PersianDateTime.now().getDateTime('-', '_', '-');
                        // The name joins cv_, the resume code, an underscore, the date-time string
                        // built with the given separators, and .pdf; for code 42 it is
                        // cv_42_<date-time>.pdf.
                        final String fileName = "cv_" + resume.getCode() + "_" + dateTime + ".pdf";
                        File saveFile;
                        // A throw-away temp file checks that the target directory is writable
                        if (AppUtils.isExternalStorageMounted()) {
                            // This is the public Downloads folder. Only the target file's path is
                            // built here; the file itself is not created.
                            File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                            saveFile = new File(path + "/" + fileName);
                            try {
                                File tempFile = File.createTempFile(
                                        fileName,  /* prefix */
                                        ".tmp",         /* suffix */
                                        path      /* directory */
                                );
                                //noinspection ResultOfMethodCallIgnored
                                tempFile.delete();
                            } catch (IOException e) {
                                // A failed probe becomes an error item instead of an exception, so
                                // zipWith still gets one value from this side.
                                return Observable.just(Resource2.error(new CannotWriteException()));
                            }
                        } else {
                            // When external storage is not writable, the app's cache directory
                            // is used instead.
                            File path = appCacheDir;
                            saveFile = new File(path + "/" + fileName);
                            try {
                                File tempFile = File.createTempFile(
                                        fileName,  /* prefix */
                                        ".tmp",         /* suffix */
                                        path      /* directory */
                                );
                                //noinspection ResultOfMethodCallIgnored
                                tempFile.delete();
                            } catch (IOException e) {
                                return Observable.just(Resource2.error(new CannotWriteException()));
                            }
                        }

                        return Observable.just(Resource2.success(saveFile));
                    });

            Observable<Resource2<DocumentResult>> observable =
                    fileObservable.zipWith(repository.downloadResume(resume.getCode(), templateType), (fileResource, resumeResource) -> {
                if (!fileResource.isError() && !resumeResource.isError()) {
                    resumeResource.getData().setFile(fileResource.getData());
                    return resumeResource;
                }
                // When both sides failed, the file error is the one reported.
                if (fileResource.isError())
                    return Resource2.<DocumentResult>error(fileResource.getError());
                return Resource2.<DocumentResult>error(resumeResource.getError());
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .startWith(Resource2.loading());


            DisposableObserver<Resource2<DocumentResult>> disposableObserver = new DisposableObserver<Resource2<DocumentResult>>() {

                @Override
                public void onNext(final Resource2<DocumentResult> resource) {
                    // Items already queued on the main thread may arrive after disposal, and they
                    // are dropped.
                    if (isDisposed()) {
                        return;
                    }

                    if (resource.isLoading()) {
                        // Status 5 is set while loading, and status 2 once an error or result
                        // arrives.
                        getView().setFormStatus(5);
                    } else if (resource.isError()) {
                        getView().setFormStatus(2);
                        // A network error only closes dialogs; any other error is shown to the
                        // user.
                        if (resource.getError() instanceof NetworkException) {
                            getView().dismissDialogs();
                        } else
                            getView().showError(resource.getError());
                    } else {
                        // The PDF is fetched from the document's URL into the directory and file
                        // name chosen earlier, so the saved file lands at exactly that path.
                        final ANRequest.DownloadBuilder downloadBuilder =
                                AndroidNetworking
                                        .download(
                                                (resource.getData().getPdfUrl()),
                                                (resource.getData().getFile().getParent()),
                                                (resource.getData().getFile().getName()))
                                        .setPriority(Priority.HIGH);

                        ANRequest request = downloadBuilder.build();

                        // The progress and completion callbacks are outside the disposable, so
                        // each one checks that a view is still attached.
                        request.setDownloadProgressListener((bytesDone, totalBytes) -> {
                            if (getView() != null)
                                getView().showProgress(bytesDone, totalBytes);
                        });
                        request.startDownload(new DownloadListener() {
                            @Override
                            public void onDownloadComplete() {
                                if (getView() != null) {
                                    Uri path = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                                            FileProvider.getUriForFile(getView().getContext(), getView().getContext().getString(R.string.contentAuthority), resource.getData().getFile())
                                            : Uri.fromFile(resource.getData().getFile());

                                    getView().setFormStatus(2);
                                    getView().showDownloadedFile(path);
                                }


                            }

                            @Override
                            public void onError(final ANError anError) {
                                if (getView() == null) {
                                    return;
                                }

                                getView().setFormStatus(2);
                                getView().dismissDialogs();
                                Timber.e(anError);

                            }
                        });
                    }
                }

                @Override
                public void onError(final Throwable e) {
                    // Stream errors are logged even after disposal, but the view is only touched
                    // while the observer is still subscribed.
                    Timber.e(e);
                    if (isDisposed())
                        return;

                    getView().setFormStatus(2);
                    getView().dismissDialogs();
                }

                @Override
                public void onComplete() {

                }
            };
            // The observer is added to the disposables after subscribing, so a loading item
            // emitted synchronously reaches the view before the add.
            observable.subscribeWith(disposableObserver);
            disposables.add(disposableObserver);

        } else
            getView().showPermissionDenied();
    }

    public void loadResumes() {
        // Follows the same pattern as downloadResume, but sets status 1 while loading and passes
        // the resume list to showResumes on success.
        Observable<Resource2<List<Resume>>> observable = repository.fetchTemplates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .startWith(Resource2.loading());

        DisposableObserver<Resource2<List<Resume>>> disposableObserver = new DisposableObserver<Resource2<List<Resume>>>() {

            @Override
            public void onNext(final Resource2<List<Resume>> listResource2) {

                if (isDisposed())
                    return;

                if (listResource2.isLoading()) {
                    getView().setFormStatus(1);
                } else if (listResource2.isError()) {
                    getView().setFormStatus(2);
                    if (listResource2.getError() instanceof NetworkException) {
                        getView().dismissDialogs();
                    } else
                        getView().showError(listResource2.getError());

                } else {
                    getView().setFormStatus(2);
                    getView().showResumes(listResource2.getData());
                }
            }

            @Override
            public void onError(final Throwable e) {
                if (isDisposed())
                    return;

                getView().setFormStatus(2);
                // A BaseException other than a network error is shown to the user. Network errors
                // and any other throwable only close dialogs.
                if (e instanceof BaseException)
                    if (e instanceof NetworkException)

                        getView().dismissDialogs();
                    else
                        getView().showError((BaseException) e);
                else
                    getView().dismissDialogs();


            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeWith(disposableObserver);
        disposables.add(disposableObserver);
    }

    @Override
    public void detachView() {
        super.detachView();
        // cancelAll stops every AndroidNetworking request, not only the ones started here. clear
        // disposes the observers so later items are ignored.
        AndroidNetworking.cancelAll();
        disposables.clear();
    }
}
