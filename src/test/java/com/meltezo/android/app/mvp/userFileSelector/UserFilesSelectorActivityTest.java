package com.meltezo.android.app.mvp.userFileSelector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltezo.android.app.R;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserCvFileCollection;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserFile;
import com.meltezo.android.app.mvp.panel.PanelActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import app.db.migration.RealmRepository;
import backend.Backend;

/** Job 23: upload a CV file chosen through the system picker, return it, and delete one. */
@RunWith(RobolectricTestRunner.class)
public class UserFilesSelectorActivityTest {

    private static final String EMAIL = "sara@mail.example";
    /**
     * The bytes of every test document; the provider reports their length as the size and uploads
     * are compared against them.
     */
    private static final byte[] FILE = "%PDF-1.4 resume".getBytes();
    private Backend backend;

    /** The picker's document: its name is the last path segment. */
    public static class Documents extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            c.addRow(new Object[]{uri.getLastPathSegment(), FILE.length});
            return c;
        }
        /**
         * No MIME type is reported, so cv.pdf and cv.exe look the same to the screen as far as
         * this provider goes.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void logIn() {
        backend = Backend.start(0);
        System.setProperty("api.base", backend.baseUrl());
        String token = backend.createAccount(EMAIL, "secret12", "Sara Karimi", 1);
        RealmRepository.savePersonalInfo(new PersonalInfo().withAuthToken(token));
        // Registers Documents under docs.example, the authority of the URIs pick and the
        // small-pieces test build.
        Robolectric.setupContentProvider(Documents.class, "docs.example");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void stop() {
        backend.stop();
        System.clearProperty("api.base");
    }

    private static UserFilesSelectorActivity open(UserCvFileCollection files) {
        return screen(files).get();
    }

    /** As open, with the screen's controller, to pause or resume it. */
    private static ActivityController<UserFilesSelectorActivity> screen(UserCvFileCollection files) {
        // The file collection travels Parcels-wrapped under the data extra; each test here starts
        // from an empty list with both other fields null.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserFilesSelectorActivity.class)
                .putExtra("data", Parcels.wrap(files));
        return Robolectric.buildActivity(UserFilesSelectorActivity.class, intent).setup();
    }

    /**
     * Plays the picker's answer: the URI's bytes are registered with the shadow resolver, and the
     * result is delivered against the chooser's own intent so the activity matches it to its
     * request code.
     */
    private static void pick(UserFilesSelectorActivity activity, ShadowActivity.IntentForResult chooser, String name) {
        Uri uri = Uri.parse("content://docs.example/" + name);
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(FILE));
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void uploadsThePickedFileReturnsItAndDeletesOne() {
        UserFilesSelectorActivity activity = open(new UserCvFileCollection(null, null, new ArrayList<>()));
        activity.findViewById(R.id.btn_choose_file).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // The chooser was started for a result with request code 1003, which receiveResult reuses
        // through chooser.intent.
        assertEquals(1003, chooser.requestCode);

        pick(activity, chooser, "cv.pdf");
        // The screen finishes once the upload is done, with the uploaded file in its result
        // intent.
        PanelActivityTest.await(activity::isFinishing);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("cv.pdf", ((UserFile) Parcels.unwrap(result.getParcelableExtra("user_cv_file"))).getFileName());
        assertEquals(1, backend.cvFiles(EMAIL).size());

        // The reopened screen gets the result's user_cv_files collection as its data extra, so it
        // lists the file just uploaded.
        Intent reopen = new Intent(RuntimeEnvironment.getApplication(), UserFilesSelectorActivity.class)
                .putExtra("data", (android.os.Parcelable) result.getParcelableExtra("user_cv_files"));
        ActivityController<UserFilesSelectorActivity> again = Robolectric.buildActivity(UserFilesSelectorActivity.class, reopen).setup();
        RecyclerView list = again.get().findViewById(R.id.rv_user_files);
        PanelActivityTest.await(() -> list.getChildCount() == 1);
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.iv_delete_file)).getDrawable());
        list.getChildAt(0).findViewById(R.id.iv_delete_file).performClick();
        // The delete click must both remove the file from the backend and drop its row from the
        // list.
        PanelActivityTest.await(() -> backend.cvFiles(EMAIL).isEmpty() && list.getChildCount() == 0);
    }

    @Test
    public void aRefusedFileTypeShowsTheServersReason() {
        UserFilesSelectorActivity activity = open(new UserCvFileCollection(null, null, new ArrayList<>()));
        activity.findViewById(R.id.btn_choose_file).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pick(activity, shadowOf(activity).getNextStartedActivityForResult(), "cv.exe");
        // The expected text is the app's BAD_MIME_TYPE string, looked up from the activity's
        // resources.
        String refused = activity.getString(R.string.BAD_MIME_TYPE);
        // Searches the whole window, since the message may sit in any view.
        PanelActivityTest.await(() -> shows(activity.getWindow().getDecorView(), refused));
        assertEquals(0, backend.cvFiles(EMAIL).size());
    }

    /**
     * Depth-first search for a TextView whose text equals the given string; a match counts only if
     * it is shown, and a hidden match ends only its own branch, so a visible copy elsewhere still
     * returns true.
     */
    private static boolean shows(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText()))
            return view.isShown();
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /** Briefly covered (a pause and resume, as the permission prompt does), the screen still opens the file picker. */
    @Test
    public void theChooseButtonStillOpensThePickerAfterAPause() {
        // Uses screen rather than open, because pausing and resuming need the controller.
        ActivityController<UserFilesSelectorActivity> controller = screen(new UserCvFileCollection(null, null, new ArrayList<>()));
        controller.pause().resume();

        controller.get().findViewById(R.id.btn_choose_file).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(controller.get()).getNextStartedActivityForResult());
    }

    private byte[] uploadedBytes() {
        // Reads back the first CV the backend holds for the account through its uuid; the tests
        // that call it upload exactly one file.
        return backend.cvFileBytes(EMAIL, backend.cvFiles(EMAIL).get(0).get("uuid").getAsString());
    }

    /** A file the picker hands over as a file:// address is uploaded whole. */
    @Test
    public void aPickedFileAddressIsUploaded() throws Exception {
        java.io.File cv = java.io.File.createTempFile("resume", ".pdf");
        java.nio.file.Files.write(cv.toPath(), FILE);
        UserFilesSelectorActivity activity = open(new UserCvFileCollection(null, null, new ArrayList<>()));
        activity.findViewById(R.id.btn_choose_file).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(cv)));
        PanelActivityTest.await(activity::isFinishing);
        org.junit.Assert.assertArrayEquals(FILE, uploadedBytes());
    }

    /** A document whose stream hands over a few bytes per read is still uploaded whole. */
    @Test
    public void aDocumentReadInSmallPiecesIsUploadedWhole() {
        UserFilesSelectorActivity activity = open(new UserCvFileCollection(null, null, new ArrayList<>()));
        activity.findViewById(R.id.btn_choose_file).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Uri uri = Uri.parse("content://docs.example/cv.pdf");
        // Registered directly instead of through pick, so the stream can be wrapped.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new java.io.FilterInputStream(new ByteArrayInputStream(FILE)) {
            @Override
            public int read(byte[] b, int off, int len) throws java.io.IOException {
                // Caps each read at 4 bytes: FILE's 15 bytes arrive as 4, 4, 4 and 3, so a reader
                // that stopped after one read would upload only 4.
                return super.read(b, off, Math.min(len, 4));
            }
        });
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(uri));
        PanelActivityTest.await(activity::isFinishing);
        org.junit.Assert.assertArrayEquals(FILE, uploadedBytes());
    }
}
