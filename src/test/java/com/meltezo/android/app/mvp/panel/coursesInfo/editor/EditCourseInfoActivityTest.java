/*
 * Drives the course editor against a local Backend and reads the saved result back from the
 * account's courses array. One test opens an empty entry and checks that a blank name is refused
 * before a named course is stored. The other tests build the activity through an
 * ActivityController so they can pause, resume or recreate it between typing and saving. Each test
 * expects exactly one stored course, because the backend starts fresh for every test, and expects
 * the editor to close at the end.
 */
package com.meltezo.android.app.mvp.panel.coursesInfo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;


import com.google.gson.JsonArray;
import com.meltezo.android.app.R;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.meltezo.android.app.mvp.ModelLayer.entity.CoursesInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.PeriodDate;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserCourse;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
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


import app.db.migration.RealmRepository;
import backend.Backend;

/** Job 33: a course is saved through save-course.json; a blank name is refused. */
@RunWith(RobolectricTestRunner.class)
public class EditCourseInfoActivityTest {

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

    /**
     * Read fresh on every call, so the polls below see the array as the backend holds it at that
     * moment.
     */
    private JsonArray storedCourses() {
        return backend.account(EMAIL).getAsJsonArray("courses");
    }

    @Test
    public void refusesABlankNameThenSavesTheCourse() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditCourseInfoActivity.class)
                .putExtra("all", Parcels.wrap(new CoursesInfo()));
        EditCourseInfoActivity editor = PanelActivityTest.start(EditCourseInfoActivity.class, intent);
        PanelActivityTest.pickDate(editor, R.id.et_startingDate, 1398, 3);

        editor.findViewById(R.id.bottom_nav).findViewById(R.id.button1).performClick();
        // Idling lets posted validation work finish before the error is checked; nothing should
        // have been sent, so there is no backend wait.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((MyTextInputLayout) editor.findViewById(R.id.il_course_name)).getError());
        assertEquals(0, storedCourses().size());

        ((EditText) editor.findViewById(R.id.et_course_name)).setText("Android basics");
        editor.findViewById(R.id.bottom_nav).findViewById(R.id.button1).performClick();
        // Polls because the save is asynchronous; a size of exactly one also shows the earlier
        // refused click stored nothing.
        PanelActivityTest.await(() -> storedCourses().size() == 1);
        assertEquals("Android basics", storedCourses().get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(1398, storedCourses().get(0).getAsJsonObject().getAsJsonObject("start_date").get("year").getAsInt());
        PanelActivityTest.awaitClosed(editor);
    }

    /** Opens the editor on a stored course, "Android basics". */
    private static ActivityController<EditCourseInfoActivity> openStoredCourse() {
        // The course reaches the editor only through the data extra, so the backend account still
        // has no courses and a single save leaves exactly one.
        UserCourse course = new UserCourse().setName("Android basics").setStartDate(new PeriodDate(1398, 3));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditCourseInfoActivity.class)
                .putExtra("data", Parcels.wrap(course))
                .putExtra("all", Parcels.wrap(new CoursesInfo()));
        ActivityController<EditCourseInfoActivity> controller = Robolectric.buildActivity(EditCourseInfoActivity.class, intent);
        // Set before setup, which runs create through resume, so the activity inflates its views
        // under AppTheme.
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup();
    }

    /** A name edited before the user briefly leaves the screen (a pause and resume) is the one saved. */
    @Test
    public void savesTheNameEditedBeforeAPause() {
        ActivityController<EditCourseInfoActivity> controller = openStoredCourse();
        EditCourseInfoActivity editor = controller.get();

        ((EditText) editor.findViewById(R.id.et_course_name)).setText("Kotlin basics");
        // A pause and resume with no save in between; the save below must still send the typed
        // name, not the one from the data extra.
        controller.pause().resume();
        editor.findViewById(R.id.bottom_nav).findViewById(R.id.button1).performClick();
        PanelActivityTest.await(() -> storedCourses().size() == 1);
        assertEquals("Kotlin basics", storedCourses().get(0).getAsJsonObject().get("name").getAsString());
        PanelActivityTest.awaitClosed(editor);
    }

    /** A name edited before the screen turns (the activity is recreated) is the one saved. */
    @Test
    public void savesTheNameEditedBeforeARotation() {
        ActivityController<EditCourseInfoActivity> controller = openStoredCourse();

        ((EditText) controller.get().findViewById(R.id.et_course_name)).setText("Kotlin basics");
        // Recreate destroys this activity and builds a new one, so views are looked up on the
        // returned instance, and the typed name must carry over through the saved state.
        EditCourseInfoActivity editor = controller.recreate().get();
        editor.findViewById(R.id.bottom_nav).findViewById(R.id.button1).performClick();
        PanelActivityTest.await(() -> storedCourses().size() == 1);
        assertEquals("Kotlin basics", storedCourses().get(0).getAsJsonObject().get("name").getAsString());
        PanelActivityTest.awaitClosed(editor);
    }

    /** Briefly leaving the screen while the course is saved, the user comes back to the saved result. */
    @Test
    public void aSaveAnsweredWhileAwayClosesTheEditorOnReturn() throws Exception {
        ActivityController<EditCourseInfoActivity> controller = openStoredCourse();
        controller.get().findViewById(R.id.bottom_nav).findViewById(R.id.button1).performClick();
        // Waits until the backend has stored the course, so the pause below comes only after the
        // request was received.
        PanelActivityTest.awaitSent(() -> storedCourses().size() > 0);
        controller.pause();
        // The reply is let through while the activity is paused; the editor is expected to close
        // only after the resume.
        PanelActivityTest.awaitRepliesWithoutErrors();
        controller.resume();
        PanelActivityTest.awaitClosed(controller.get());
        // A single entry shows that resuming did not send the save a second time.
        assertEquals(1, storedCourses().size());
    }
}
