/*
 * Tests the project editor against a fresh backend with a logged-in account. Dates are set with
 * pickDate. A save whose end comes before its start is refused with a message dialog and stores
 * nothing, and a corrected end date lets the project reach the account. The second test builds the
 * activity through an ActivityController so it can pause, stop and destroy the screen right after
 * the save is sent. It then checks that the reply is handled without errors and that exactly one
 * project is stored.
 */
package com.meltezo.android.app.mvp.panel.projectsInfo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;


import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meltezo.android.app.R;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.ProjectsInfo;
import com.meltezo.android.app.mvp.panel.PanelActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import app.db.migration.RealmRepository;
import backend.Backend;

/** Job 32: a project is saved through save-project.json; an end date before the start is refused. */
@RunWith(RobolectricTestRunner.class)
public class EditProjectsInfoActivityTest {

    private static final String EMAIL = "sara@mail.example";
    private Backend backend;

    @Before
    public void logIn() {
        backend = Backend.start(0);
        System.setProperty("api.base", backend.baseUrl());
        String token = backend.createAccount(EMAIL, "secret12", "Sara Karimi", 1);
        RealmRepository.savePersonalInfo(new PersonalInfo().withAuthToken(token));
    }

    @After
    public void stop() {
        backend.stop();
        System.clearProperty("api.base");
    }

    private JsonArray storedProjects() {
        return backend.account(EMAIL).getAsJsonArray("projects");
    }

    @Test
    public void refusesAnEndBeforeTheStartThenSavesTheProject() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditProjectsInfoActivity.class)
                .putExtra("all", Parcels.wrap(new ProjectsInfo()));
        EditProjectsInfoActivity editor = PanelActivityTest.start(EditProjectsInfoActivity.class, intent);
        ((EditText) editor.findViewById(R.id.et_projectName)).setText("Shop app");
        // pickDate is given 1399, 5 for the start and 1398, 1 for the end, so the end falls a year
        // before the start.
        PanelActivityTest.pickDate(editor, R.id.et_startingDate, 1399, 5);
        PanelActivityTest.pickDate(editor, R.id.et_endingDate, 1398, 1);

        editor.findViewById(R.id.bottom_nav).findViewById(R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The refusal shows as a fragment tagged MessageDialog rather than as a field error. The
        // idle above lets that fragment be added before the lookup.
        assertNotNull(editor.getSupportFragmentManager().findFragmentByTag("MessageDialog"));
        assertEquals(0, storedProjects().size());

        // An end of 1400, 2 comes after the start of 1399, 5, so the next save is accepted.
        PanelActivityTest.pickDate(editor, R.id.et_endingDate, 1400, 2);
        editor.findViewById(R.id.bottom_nav).findViewById(R.id.button1).performClick();
        PanelActivityTest.await(() -> storedProjects().size() == 1);
        JsonObject project = storedProjects().get(0).getAsJsonObject();
        assertEquals("Shop app", project.get("name").getAsString());
        PanelActivityTest.awaitClosed(editor);
    }

    /** Leaving the editor while the project is saved keeps the app running. */
    @Test
    public void leavingWhileTheProjectIsSavedKeepsTheAppRunning() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditProjectsInfoActivity.class)
                .putExtra("all", Parcels.wrap(new ProjectsInfo()));
        org.robolectric.android.controller.ActivityController<EditProjectsInfoActivity> controller =
                org.robolectric.Robolectric.buildActivity(EditProjectsInfoActivity.class, intent);
        // The theme is set on the activity before setup, so onCreate inflates the AppCompat views
        // with the app's theme.
        controller.get().setTheme(R.style.AppTheme);
        EditProjectsInfoActivity editor = controller.setup().get();
        ((EditText) editor.findViewById(R.id.et_projectName)).setText("Shop app");
        PanelActivityTest.pickDate(editor, R.id.et_startingDate, 1399, 5);
        editor.findViewById(R.id.bottom_nav).findViewById(R.id.button1).performClick();
        // Waits only until the project is on the server, so the teardown below follows the send
        // closely while the editor may still be handling the reply.
        PanelActivityTest.awaitSent(() -> storedProjects().size() > 0);
        // Pauses, stops and destroys the screen in lifecycle order while the save is still in
        // flight.
        controller.pause().stop().destroy();
        // Lets the outstanding reply be delivered after the screen is gone and requires that it
        // raises no error. The count of 1 then shows the project was stored once.
        PanelActivityTest.awaitRepliesWithoutErrors();
        assertEquals(1, storedProjects().size());
    }
}
