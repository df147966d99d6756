/*
 * Lets the user pick one of their uploaded files, delete files or upload a new one, and returns
 * the choice and the current collection to the caller. The collection arrives wrapped in the
 * "data" extra and goes to the ViewModel as a UserFilesSelectorUiModel in onCreate. It comes back
 * through the ViewModel's UI model, error and progress streams, which onStart subscribes to and
 * onStop clears, together with the back and choose-file buttons. The choose-file button opens the
 * system picker with request code 1003, and onActivityResult reads the picked file's bytes and
 * passes them to viewModel.uploadFile. A tap on a file, or a UI model carrying an upload file,
 * sets a RESULT_OK result through returnSelectedFile and finishes.
 */
package com.meltezo.android.app.mvp.userFileSelector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BaseActivity;
import com.meltezo.android.app.base.ItemListener;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyMaterialButton;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.exceptions.UnknownException;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserCvFileCollection;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserFile;
import com.meltezo.android.app.util.AppUtils;
import com.jakewharton.rxbinding3.view.RxView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.tordeno.android.ErrorMessage;
import com.tordeno.androidTextView.TextView;

import app.ui.listener.DebouncedClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.parceler.Parcels;

public class UserFilesSelectorActivity extends BaseActivity {

    /**
     * Extra key under which launch stores the wrapped request code.
     */
    public static String resultCodeParcelKey = "result_code_parcel";

    @BindView(R.id.app_bar)
    MyAppBar appBar;
    @BindView(R.id.ls_user_files)
    RecyclerView rvUserFiles;
    @BindView(R.id.btn_choose_file)
    MyMaterialButton btnChooseFile;
    @BindView(R.id.loading)
    ContentLoadingProgressBar loading;
    @BindView(R.id.error_message)
    ErrorMessage errorMessage;
    private Unbinder unbinder;
    @BindView(R.id.root)
    ViewGroup root;
    @BindView(R.id.choose_file_text)
    TextView chooseFileText;

    @BindView(R.id.inner_layout_of_scroll_view)
    ViewGroup innerLayoutOfScrollView;

    /**
     * ViewModelProviders keeps this across configuration changes, so its state outlives a
     * recreated activity.
     */
    private UserFilesSelectorViewModel viewModel;

    /**
     * Cleared in onStop and refilled in onStart. Unlike dispose, clear leaves the container usable
     * for the next onStart.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private UserFilesAdapter adapter;

    public UserFilesSelectorActivity() {
        new HashMap<>();
    }

    /**
     * Asks for READ_EXTERNAL_STORAGE through Dexter. The rationale step just continues the
     * request, and a request error shows a short toast. The choose-file tap that called this does
     * not open the picker, so the user taps again once permission is granted.
     */
    private void requestStoragePermission() {

        Dexter.withActivity(this)
                .withPermissions(
                        android.Manifest.permission.READ_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {

                if (report.areAllPermissionsGranted()) {
                }

                if (report.isAnyPermissionPermanentlyDenied()) {
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                token.continuePermissionRequest();
            }
        })
                .withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        Toast.makeText(UserFilesSelectorActivity.this, "Some Error! ", Toast.LENGTH_SHORT).show();
                    }
                })
                .onSameThread()
                .check();
    }

    /**
     * Back returns no file but does return the current collection, so the caller still sees
     * deletions. This is subscribed in onStart and cleared in onStop.
     */
    private void subscribeBackButton() {

        disposables.add(
                appBar.getHomeClicks()
                        .throttleFirst(1500, TimeUnit.MILLISECONDS)
                        .subscribe(view -> {

                            // The result is set before finish so the caller receives it.
                            returnSelectedFile(null);

                            finish();
                            finishAfterTransitionCompat();
                        })
        );
    }

    /**
     * Returns null when there are no extras or no "data" key, or when unwrapping throws; the
     * exception is only logged.
     */
    private UserCvFileCollection getCollectionFromIntent() {
        try {
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("data")) {
                return Parcels.unwrap(getIntent().getParcelableExtra("data"));
            }
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }

        return null;
    }

    private void setAppBarIcon() {
        appBar.setHomeIcon(R.drawable.ic_arrow_right);
    }

    /**
     * Forces right-to-left layout on the root container, stops nested scrolling of the inner
     * layout and hides the loading view. Any failure is logged and the screen carries on.
     */
    private void showInitialState() {
        try {

            androidx.core.view.ViewCompat.setLayoutDirection(getContainer(), androidx.core.view.ViewCompat.LAYOUT_DIRECTION_RTL);
            androidx.core.view.ViewCompat.setNestedScrollingEnabled(innerLayoutOfScrollView, false);
            setFormStatus(2);

        } catch (Exception ex) {
            timber.log.Timber.e(ex);
        }
    }

    @Override
    public void dismissDialogs() {
        // Shows the error view in type 3 with its icon and a button that hides it again; does
        // nothing if the view was not bound.
        if (errorMessage == null) return;

        errorMessage.setVisibility(View.VISIBLE);
        errorMessage.setIconVisibility(View.VISIBLE);
        errorMessage.setButtonVisibility(View.VISIBLE);
        errorMessage.setType(3);
        errorMessage.setOnClickListenerForButton(v -> hideErrorMessage());
    }

    @Override
    public ViewGroup getContainer() {
        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick changes nothing, including the loading view.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        // 1003 is the request code used when the choose-file button starts the picker in onStart.
        if (requestCode == 1003 && data != null) {
            Uri uri = data.getData();
            InputStream iStream = null;
            try {
                iStream = getContentResolver().openInputStream(uri);
                File f = new File(uri.getPath());
                String fileName = f.getAbsolutePath();
                // The name and size of a content URI come from the provider's OpenableColumns row,
                // not from a file path.
                if (uri.toString().startsWith("content://")) {
                    Cursor cursor = null;

                    int fileSize = 0;

                    String MFileName = null;
                    try {
                        cursor = getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            MFileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                            fileSize = cursor.getInt(cursor.getColumnIndex(OpenableColumns.SIZE));
                        }
                        // The buffer is exactly the reported size, and readFully must fill it. A
                        // 2,048-byte file yields a 2,048-byte array, while a stream that ends
                        // early throws EOFException, which is logged, and nothing is uploaded.
                        byte[] fileBytes = new byte[fileSize];
                        new java.io.DataInputStream(iStream).readFully(fileBytes, 0, fileSize);
                        iStream.close();

                        viewModel.uploadFile(MFileName, fileBytes);
                        
                    } catch (Exception e) {
                        timber.log.Timber.e(e);
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                } else if (uri.toString().startsWith("file://")) {

                    // For file URIs the name and length come straight from the File, with the
                    // length cast to int.
                    String fileName2 = f.getName();
                    int fileLength = (int) f.length();

                    byte[] fileBytes = new byte[fileLength];
                    FileInputStream fileInputStream = new FileInputStream(f);
                    fileInputStream.read(fileBytes, 0, fileLength);
                    fileInputStream.close();

                    viewModel.uploadFile(fileName2, fileBytes);
                }

                // Shows loading after either branch. From then on, the progress subscription set
                // up in onStart is what calls setFormStatus again.
                setFormStatus(1);

            } catch (IOException e) {
                // Failures opening the stream are only printed, and no error view is shown.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_files_selector);
        unbinder = ButterKnife.bind(this);

        viewModel = ViewModelProviders.of(this, new UserFilesSelectorViewModelFactory()).get(UserFilesSelectorViewModel.class);
        // The ViewModel calls this on success to hide any error view.
        viewModel.setSuccessCallback(this::hideErrorMessage);

        // The first listener returns the tapped file and finishes. The second asks the ViewModel
        // to delete the file by its uuid and keeps the screen open.
        adapter = new UserFilesAdapter(getLayoutInflater(), new ItemListener<UserFile>() {
            @Override
            public void onItemAt(int position, UserFile item) {

                returnSelectedFile(item);
                finish();
            }
        }, new ItemListener<UserFile>() {
            @Override
            public void onItemAt(int position, UserFile item) {

                viewModel.deleteFile(item.getUuid());
            }
        });
        rvUserFiles.setLayoutManager(new LinearLayoutManager(this));
        rvUserFiles.setAdapter(adapter);

        // Runs after the adapter is attached, so the screen starts with loading hidden.
        showInitialState();
        setAppBarIcon();

        // Set last, once the views and adapter exist.
        viewModel.setUiModel(new UserFilesSelectorUiModel(getCollectionFromIntent()));
    }

    @Override
    protected void onDestroy() {

        // unbind throws IllegalStateException on a second call; that and any other failure are
        // logged so super.onDestroy still runs.
        try {
            if (unbinder != null)
                unbinder.unbind();
        } catch (Exception ex) {
            timber.log.Timber.e(ex);
        }

        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // Stops all streams and button clicks while the screen is not visible, and onStart
        // subscribes them anew.
        disposables.clear();
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The back button is subscribed first and outside the try blocks, so it still works if a
        // stream below fails to subscribe.
        subscribeBackButton();

        try {

            // Each stream is subscribed in its own try, and a failure returns early, skipping
            // every later subscription and publishCurrent. The empty error consumer keeps a stream
            // error from reaching RxJava's global handler, which crashes by default; doOnError is
            // where the error is shown.
            disposables.add(
                    viewModel.observeError()
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(result -> {

                                // An empty value means there is no current error and hides the
                                // view.
                                if (result.isPresent())
                                    showError(result.get());
                                else
                                    hideErrorMessage();
                            }).doOnError(throwable -> {
                                timber.log.Timber.e(throwable);
                                showError(new UnknownException(throwable.getMessage()));
                            })
                            .subscribe(value -> { }, error -> { })
            );
        } catch (Exception e) {
            timber.log.Timber.e(e);
            showError(new UnknownException());
            return;
        }

        try {
            disposables.add(viewModel.observeProgress()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(integer -> {
                        // 0 shows the loading view, and any other value, such as 1 or 5, hides it.
                        setFormStatus(integer == 0 ? 1 : 2);
                    }).doOnError(timber.log.Timber::e)
                    .subscribe(value -> { }, error -> { })
            );
        } catch (Exception e) {
            timber.log.Timber.e(e);
            dismissDialogs();
            return;
        }

        try {
            disposables.add(viewModel.observeUiModel()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(result -> {

                        try {
                            // A failure while binding shows the generic error view instead of
                            // ending the stream.
                            bindFilesState(result.getData());
                        } catch (Exception e) {
                            timber.log.Timber.e(e);
                            dismissDialogs();
                        }
                    })
                    .doOnError(timber.log.Timber::e)
                    .subscribe(value -> { }, error -> { })
            );
        } catch (Exception e) {
            timber.log.Timber.e(e);
            dismissDialogs();
            return;
        }

        // Taps closer than 1500 ms apart are dropped before the permission check.
        disposables.add(
                RxView.clicks(btnChooseFile)
                        .throttleFirst(1500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(o -> {

                            // Without read permission the tap only asks for it and does not open
                            // the picker.
                            if (!AppUtils.hasPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {

                                requestStoragePermission();
                                return;
                            }

                            String[] mimeTypes = {"application/msword",
                                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .doc & .docx
                                    "application/vnd.ms-excel",
                                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                                    "text/plain",
                                    "application/pdf"};

                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            // From KitKat on, the type is the wildcard whenever more than one type
                            // is listed, and EXTRA_MIME_TYPES narrows the picker to the six listed
                            // types.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                intent.setType(mimeTypes.length == 1 ? mimeTypes[0] : "*/*");
                                if (mimeTypes.length > 0) {
                                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                                }
                            } else {
                                // Older versions get one type string joined with "|". For
                                // ["a","b"] the loop builds "a|b|" and substring drops the final
                                // bar, giving "a|b".
                                String mimeTypesStr = "";
                                for (String mimeType : mimeTypes) {
                                    mimeTypesStr += mimeType + "|";
                                }
                                intent.setType(mimeTypesStr.substring(0, mimeTypesStr.length() - 1));
                            }
                            // defaultString turns a null title into an empty string, and 1003 must
                            // match the check in onActivityResult.
                            startActivityForResult(Intent.createChooser(intent, StringUtils.defaultString(getString(R.string.choose_file))), 1003);
                        })
        );

        // Called only after every subscription above is in place, so whatever it emits reaches
        // these observers.
        viewModel.publishCurrent();
    }


    /**
     * Opens this screen for result, with the collection and request code wrapped as extras; the
     * same requestCode identifies the result for the caller.
     */
    public static void launch(@NonNull AppCompatActivity activity, UserCvFileCollection dataSet, int requestCode) {

        Intent intent = new Intent(activity, UserFilesSelectorActivity.class);
        intent.putExtra("data", Parcels.wrap(dataSet));
        intent.putExtra(resultCodeParcelKey, Parcels.wrap(requestCode));
        activity.startActivityForResult(intent, requestCode);
    }

    public void hideErrorMessage() {
        if (errorMessage != null) errorMessage.setVisibility(View.GONE);
    }

    private void bindFilesState(UserFilesSelectorUiModel model) {

        try {

            appBar.setTitle(StringUtils.defaultString(getString(R.string.choose_file)));

            // A size can't be negative, so this is the empty case; the empty-state texts are set
            // only then and are otherwise left as they are.
            if (model.getUserCvFileCollection().getUserFiles().size() <= 0) {
                chooseFileText.setText(StringUtils.defaultString(getString(R.string.you_havent_attched_any_files)));
                btnChooseFile.setText(StringUtils.defaultString(getString(R.string.choose_file)));
            }

            adapter.setFiles(model.getUserCvFileCollection().getUserFiles());

            // A non-null upload file ends the screen with that file as the result.
            // returnSelectedFile clears it in the shared collection, so later UI models do not
            // trigger this again.
            if (model.getUserCvFileCollection().getUploadFile() != null) {

                returnSelectedFile(model.getUserCvFileCollection().getUploadFile());
                finish();
                finishAfterTransitionCompat();
            }

        } catch (Exception e) {
            // Any failure is logged and the screen stays as it was.
            timber.log.Timber.e(e);
        }
    }

    @Override
    public void showMessage(String message) {

        if (errorMessage == null) return;

        // Type 1 with the given message and a dismiss button; does nothing if the view was not
        // bound.
        errorMessage.setType(1);
        errorMessage.setVisibility(View.VISIBLE);
        errorMessage.setIconVisibility(View.VISIBLE);
        errorMessage.setButtonVisibility(View.VISIBLE);
        errorMessage.setMessage(message);
        errorMessage.setOnClickListenerForButton(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                hideErrorMessage();
            }
        });
    }

    @Override
    public void showError(BaseException e) {

        //here we can handle what to do on every possibile error
        if (e == null) {
            hideErrorMessage();
        } else if (e instanceof NetworkException) {
            dismissDialogs();
        } else showMessage(e.getFullMessage());
    }

    private void returnSelectedFile(UserFile userFile) {

        Intent data = new Intent();
        // Only a chosen file adds the uuid, name and wrapped-file extras; back passes null and
        // sends only the collection.
        if (userFile != null) {
            data.putExtra("user_file", userFile.getUuid());
            data.putExtra("user_file_name", userFile.getFileName());
            data.putExtra("user_cv_file", Parcels.wrap(userFile));
        }

        // Clears the upload file in the ViewModel's own collection before wrapping it, so the
        // caller never gets it back inside the collection and bindFilesState stops finishing on
        // it.
        viewModel.getUiModel().getUserCvFileCollection().setUploadFile(null);
        data.putExtra("user_cv_files", Parcels.wrap(viewModel.getUiModel().getUserCvFileCollection()));

        // RESULT_OK is set in every case, including back, so the caller always receives the
        // collection.
        setResult(Activity.RESULT_OK, data);
    }

    @Override
    public void setFormStatus(int status) {
        // 1 shows loading and 2 hides it, both also hiding the error view; other values do
        // nothing.
        switch (status) {
            case 1:
                hideErrorMessage();
                loading.setVisibility(View.VISIBLE);
                break;
            case 2:
                hideErrorMessage();
                loading.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public Context getContext() {
        return null;
    }


}
