package com.meltezo.android.app.mvp.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltezo.android.app.R;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.panel.skillInfo.editor.EditSkillInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.db.migration.RealmRepository;
import backend.Backend;

/** Job 25: the resume panel shows the stored resume and opens each section's editor. */
@RunWith(RobolectricTestRunner.class)
public class PanelActivityTest {

    private Backend backend;

    @Before
    public void logIn() {
        backend = Backend.start(0);
        System.setProperty("api.base", backend.baseUrl());
        String token = backend.createAccount("sara@mail.example", "secret12", "Sara Karimi", 1);
        RealmRepository.savePersonalInfo(new PersonalInfo().withAuthToken(token));
    }

    @After
    public void stop() {
        backend.stop();
        System.clearProperty("api.base");
    }

    /** Idles the main looper, where Volley replies and observeOn(mainThread) land, until done. */
    /** Taps an editor's date field (date taps within 1.5 s are ignored) and picks a year and month. */
    public static void pickDate(android.app.Activity editor, int field, int year, int month) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        editor.findViewById(field).performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.NumberPicker) dialog.findViewById(R.id.date_dialog_year)).setValue(year);
        ((android.widget.NumberPicker) dialog.findViewById(R.id.date_dialog_month)).setValue(month);
        dialog.getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends a JSON body to the server, as the user's other device would. */
    public static void post(Backend backend, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(200, c.getResponseCode());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Saves a resume section entry on the server, as the user's other device would. */
    public static void saveSection(Backend backend, String email, String section, String entry) {
        post(backend, "/v1/resumes/save-" + section + ".json",
                "{\"auth_token\":\"" + backend.tokenOf(email) + "\",\"" + section + "\":" + entry + "}");
    }

    /** Starts a screen in the app's theme with the given intent. */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    /** Opens the panel, taps the first row of a section's list and opens the editor the panel starts for it. */
    public static <T extends Activity> T openFirstRow(int list, Class<T> editor) {
        PanelActivity panel = start(PanelActivity.class, new Intent(RuntimeEnvironment.getApplication(), PanelActivity.class));
        RecyclerView rows = panel.findViewById(list);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        return start(editor, shadowOf(panel).getNextStartedActivityForResult().intent);
    }

    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /** Waits until the server holds what was sent, without running the main looper, so its reply stays queued. */
    public static void awaitSent(BooleanSupplier sent) throws InterruptedException {
        for (int i = 0; i < 300 && !sent.getAsBoolean(); i++) Thread.sleep(10);
    }

    /**
     * Runs the main looper for a second while late replies arrive, and fails on any error that
     * RxJava could deliver nowhere (on a device, a crash).
     */
    public static void awaitRepliesWithoutErrors() throws InterruptedException {
        java.util.List<Throwable> errors = new java.util.ArrayList<>();
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(errors::add);
        try {
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } finally {
            io.reactivex.plugins.RxJavaPlugins.reset();
        }
        assertTrue(errors.toString(), errors.isEmpty());
    }

    /**
     * Waits, with the main looper's clock running, for an editor to close after the server's reply,
     * so that no part of its handling runs into the next test.
     */
    public static void awaitClosed(Activity editor) {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return editor.isFinishing();
        });
    }

    @Test
    public void showsTheResumeAndOpensTheSkillEditorForRequest60() {
        ActivityController<PanelActivity> controller = Robolectric.buildActivity(PanelActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        PanelActivity panel = controller.setup().get();
        TextView name = panel.findViewById(R.id.user_full_name);
        await(() -> "Sara Karimi".contentEquals(name.getText()));

        // the panel ignores taps within 1.5 s of the last one (the clock starts near 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        panel.findViewById(R.id.btn_add_skill).performClick();
        // ButterKnife's click debouncer re-enables clicks through a runnable on the main looper
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(panel).getNextStartedActivityForResult();
        assertEquals(EditSkillInfoActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(60, started.requestCode);
    }

    /** A tap on an editor button while the resume has not loaded (here: its load fails) opens nothing and does not crash. */
    @Test
    public void aTapBeforeTheResumeLoadsOpensNoEditor() {
        System.setProperty("api.base", "http://127.0.0.1:1");
        ActivityController<PanelActivity> controller = Robolectric.buildActivity(PanelActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        PanelActivity panel = controller.setup().get();
        // past the panel's 1.5 s tap guard
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        panel.findViewById(R.id.iv_edit_employment_info).performClick();
        assertNull(shadowOf(panel).getNextStartedActivityForResult());
    }

    /** Leaving the panel (an editor opens over it) only pauses it: no retry dialog may pop up. */
    @Test
    public void pausingThePanelShowsNoDialog() {
        ActivityController<PanelActivity> controller = Robolectric.buildActivity(PanelActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        PanelActivity panel = controller.setup().get();
        TextView name = panel.findViewById(R.id.user_full_name);
        await(() -> "Sara Karimi".contentEquals(name.getText()));

        controller.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(panel.getSupportFragmentManager().findFragmentByTag("MessageDialog"));
    }

    /** A tap on a row that lands while the panel reloads its lists (back from an editor) is dropped, not a crash. */
    @Test
    public void aTapOnACertificateWhileThePanelReloadsIsIgnored() {
        saveSection(backend, "sara@mail.example", "certificate", "{\"name\":\"Oracle Java SE\",\"start_year\":1398,\"start_month\":3}");
        ActivityController<PanelActivity> controller = Robolectric.buildActivity(PanelActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        PanelActivity panel = controller.setup().get();
        RecyclerView rows = panel.findViewById(R.id.certificates_recycler_view);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        android.view.View row = rows.findViewHolderForAdapterPosition(0).itemView;

        saveSection(backend, "sara@mail.example", "certificate", "{\"name\":\"AWS Cloud Practitioner\",\"start_year\":1399,\"start_month\":5}");
        controller.pause().resume();
        await(() -> rows.getAdapter().getItemCount() == 2);
        row.performClick();
        assertNull(shadowOf(panel).getNextStartedActivityForResult());
    }
}
