/*
 * Exercises resume download against a local backend. Setup logs in, mounts shared storage, grants
 * the write permission and registers an app that opens PDFs, so the full download path can run.
 * The tests then vary one condition at a time. With everything in place, the chosen template and
 * colour produce a PDF in Downloads that opens through a snackbar action. With storage unmounted,
 * the PDF goes to the app's cache directory. With the permission denied, a dialog explains why.
 * Each test waits for the three templates, moves the clock past start-up and taps the first
 * template.
 */
package com.meltezo.android.app.mvp.downloadResume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.meltezo.android.app.R;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.panel.PanelActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import app.db.migration.RealmRepository;
import backend.Backend;

/** Job 38: a template and a colour are chosen, download.json names the PDF, which is saved to Downloads and opened. */
@RunWith(RobolectricTestRunner.class)
public class DownloadResumeActivityTest {

    private Backend backend;

    @Before
    public void logIn() {
        backend = Backend.start(0);
        System.setProperty("api.base", backend.baseUrl());
        String token = backend.createAccount("sara@mail.example", "secret12", "Sara Karimi", 1);
        RealmRepository.savePersonalInfo(new PersonalInfo().withAuthToken(token));
        // shared storage is mounted and may be written
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a PDF viewer is installed
        ComponentName viewer = new ComponentName("org.example.pdf", "org.example.pdf.View");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter pdfs = new IntentFilter(Intent.ACTION_VIEW);
        pdfs.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            pdfs.addDataType("application/pdf");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, pdfs);
    }

    @After
    public void stop() {
        backend.stop();
        System.clearProperty("api.base");
    }

    /**
     * Finds a cv_classic_*.pdf in Downloads with non-zero length, so a file that exists but is
     * still empty does not count. Returns null when the listing is null or empty, which lets it
     * serve as a wait condition.
     */
    private static File downloaded() {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .listFiles((dir, name) -> name.startsWith("cv_classic_") && name.endsWith(".pdf") && new File(dir, name).length() > 0);
        return files == null || files.length == 0 ? null : files[0];
    }

    @Test
    public void downloadsTheChosenTemplateInTheChosenColourAndOpensIt() throws Exception {
        ActivityController<DownloadResumeActivity> controller = Robolectric.buildActivity(DownloadResumeActivity.class);
        // The theme is set on the activity before setup runs onCreate and inflates the layout.
        controller.get().setTheme(R.style.AppTheme);
        DownloadResumeActivity screen = controller.setup().get();
        GridView grid = screen.findViewById(R.id.recycler_view);
        // Three templates are expected in the grid before anything is tapped.
        PanelActivityTest.await(() -> grid.getAdapter().getCount() == 3);
        // a template's picture sits on its own backdrop inside the list, clear of the colour grid
        ImageView picture = grid.getChildAt(0).findViewById(R.id.iv_resume);
        PanelActivityTest.await(() -> picture.getDrawable() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(picture.getBackground());
        // The first template's bottom edge must not pass the grid's height, so the item fits
        // inside the list.
        assertTrue(grid.getChildAt(0).getBottom() <= grid.getHeight());

        RecyclerView colours = screen.findViewById(R.id.color_chooser_panel);
        // The colour list is measured and laid out at 500×300 so
        // findViewHolderForAdapterPosition(2) returns a bound holder for the third colour instead
        // of null.
        colours.measure(0, 0);
        colours.layout(0, 0, 500, 300);
        colours.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.color_background).performClick();
        // taps on a template within 1.5 s of the clock's start are ignored
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        grid.getAdapter().getView(0, null, grid).performClick();

        // Waits for both the saved file and the snackbar's action view, which appears once the
        // download is done.
        PanelActivityTest.await(() -> downloaded() != null && screen.findViewById(com.google.android.material.R.id.snackbar_action) != null);
        // ISO-8859-1 maps every byte to exactly one character, so the binary PDF decodes without
        // errors and its literal text operators can be searched with contains.
        String pdf = new String(Files.readAllBytes(downloaded().toPath()), StandardCharsets.ISO_8859_1);
        // The account's full name must appear as a PDF literal string in parentheses.
        assertTrue(pdf.contains("(Sara Karimi)"));
        assertTrue(pdf.contains("0.235 0.702 0.443 rg"));

        // The snackbar action starts an ACTION_VIEW intent with the PDF type, whose URI ends in
        // the saved file's name.
        screen.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertNotNull(view);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertTrue(view.getData().getLastPathSegment().startsWith("cv_classic_"));
    }

    @Test
    public void withoutSharedStorageTheResumeIsSavedInTheAppCache() throws Exception {
        // Storage is unmounted before the activity is built, so the save falls back to the app's
        // cache directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        ActivityController<DownloadResumeActivity> controller = Robolectric.buildActivity(DownloadResumeActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        DownloadResumeActivity screen = controller.setup().get();
        GridView grid = screen.findViewById(R.id.recycler_view);
        PanelActivityTest.await(() -> grid.getAdapter().getCount() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        grid.getAdapter().getView(0, null, grid).performClick();

        PanelActivityTest.await(() -> screen.findViewById(com.google.android.material.R.id.snackbar_action) != null);
        // Exactly one non-empty cv_classic_*.pdf must be in the cache directory.
        File[] saved = screen.getCacheDir().listFiles((dir, name) -> name.startsWith("cv_classic_") && name.endsWith(".pdf") && new File(dir, name).length() > 0);
        assertNotNull(saved);
        assertEquals(1, saved.length);
    }

    @Test
    public void withoutStoragePermissionTheDialogSaysWhy() throws Exception {
        // Denying the permission before the activity is built makes the tap open a dialog instead
        // of downloading.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DownloadResumeActivity screen = Robolectric.buildActivity(DownloadResumeActivity.class).setup().get();
        GridView grid = screen.findViewById(R.id.recycler_view);
        PanelActivityTest.await(() -> grid.getAdapter().getCount() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        grid.getAdapter().getView(0, null, grid).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // getLatestDialog returns the last dialog shown, and its text view must hold the
        // permission_write string.
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.text);
        assertEquals(screen.getString(R.string.permission_write), message.getText().toString());
    }
}
