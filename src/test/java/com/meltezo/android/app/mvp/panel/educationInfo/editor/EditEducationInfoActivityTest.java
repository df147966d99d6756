/*
 * Drives the education editor against a local Backend and reads the results from the account's
 * educations array. New entries open with an empty list, and a level is then chosen by its code in
 * the level spinner, which fills asynchronously. Two tests check that a save is stopped with a
 * dialog: one for a grade above the limit, one for a missing school. A valid entry must be stored
 * with the degree name its code maps to. Another test opens the first row of the panel's education
 * list instead and checks that its level is preselected.
 */
package com.meltezo.android.app.mvp.panel.educationInfo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meltezo.android.app.R;
import com.meltezo.android.app.mvp.ModelLayer.entity.EducationLevel;
import com.meltezo.android.app.mvp.ModelLayer.entity.EducationsInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.panel.PanelActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.db.migration.RealmRepository;
import backend.Backend;

/** Job 28: a diploma is saved through save-education.json; a grade above 20 is refused; a stored entry is edited. */
@RunWith(RobolectricTestRunner.class)
public class EditEducationInfoActivityTest {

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

    private JsonArray storedEducations() {
        return backend.account(EMAIL).getAsJsonArray("educations");
    }

    /**
     * A linear scan that returns the position of the EducationLevel whose code equals the given
     * one, or -1 if there is none; items that are not EducationLevel are skipped. Example: if
     * positions 0 and 1 hold levels with codes 1 and 2, code 2 returns 1.
     */
    private static int indexOfLevel(SpinnerAdapter levels, String code) {
        for (int i = 0; i < levels.getCount(); i++)
            if (levels.getItem(i) instanceof EducationLevel && code.equals(((EducationLevel) levels.getItem(i)).getCod()))
                return i;
        return -1;
    }

    /** Opens the editor for a new entry and chooses the level with the given code. */
    private static EditEducationInfoActivity openNewEntryAtLevel(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditEducationInfoActivity.class)
                .putExtra("all", Parcels.wrap(new EducationsInfo()));
        EditEducationInfoActivity editor = PanelActivityTest.start(EditEducationInfoActivity.class, intent);
        AppCompatSpinner levels = editor.findViewById(R.id.spinner_education_level);
        // The adapter exists only after the levels load, so this waits until it is set and holds
        // the wanted code before selecting it.
        PanelActivityTest.await(() -> levels.getAdapter() != null && indexOfLevel(levels.getAdapter(), code) >= 0);
        levels.setSelection(indexOfLevel(levels.getAdapter(), code));
        // Lets the selection listener run, so the form reflects the chosen level before the fields
        // are filled.
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    @Test
    public void refusesAGradeAbove20ThenSavesTheDiploma() {
        EditEducationInfoActivity editor = openNewEntryAtLevel("2");
        // Counts the existing entries first, so the assertions hold whether or not the account
        // already has educations.
        int before = storedEducations().size();
        ((EditText) editor.findViewById(R.id.et_field)).setText("Mathematics");
        ((EditText) editor.findViewById(R.id.et_grade)).setText("25");

        editor.findViewById(R.id.bottom_nav).findViewById(R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A grade of 25 is refused through a message dialog fragment, found by its tag, rather
        // than through a field error.
        assertNotNull(editor.getSupportFragmentManager().findFragmentByTag("MessageDialog"));
        assertEquals(before, storedEducations().size());

        ((EditText) editor.findViewById(R.id.et_grade)).setText("18.5");
        editor.findViewById(R.id.bottom_nav).findViewById(R.id.button1).performClick();
        PanelActivityTest.await(() -> storedEducations().size() == before + 1);
        // The new entry is read at index before, so the test expects it to be appended after the
        // entries that already existed.
        JsonObject diploma = storedEducations().get(before).getAsJsonObject();
        assertEquals("Diploma", diploma.get("degree_level").getAsString());
        assertEquals("Mathematics", diploma.get("field").getAsString());
        // The 0.001 tolerance allows for gpa coming back as a double.
        assertEquals(18.5, diploma.get("gpa").getAsDouble(), 0.001);
        PanelActivityTest.awaitClosed(editor);
    }

    /** The sign-up's education (level 3) opens from the panel at its level and saves with a start date. */
    @Test
    public void editingTheEntryOpensAtItsLevelAndSaves() {
        // Opens the editor from the panel's first education row, not from an intent built here.
        EditEducationInfoActivity editor = PanelActivityTest.openFirstRow(R.id.education_recycler_view, EditEducationInfoActivity.class);
        AppCompatSpinner levels = editor.findViewById(R.id.spinner_education_level);
        PanelActivityTest.await(() -> levels.getAdapter() != null && levels.getAdapter().getCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        // A selected code of 3 shows that the editor restored the entry's level.
        assertEquals("3", ((EducationLevel) levels.getSelectedItem()).getCod());

        PanelActivityTest.pickDate(editor, R.id.et_startingDate, 1395, 7);
        editor.findViewById(R.id.bottom_nav).findViewById(R.id.button1).performClick();
        // Polls until start_date becomes a JSON object, the sign that the save carrying the picked
        // date was stored.
        PanelActivityTest.await(() -> storedEducations().get(0).getAsJsonObject().get("start_date").isJsonObject());
        assertEquals("Associate degree", storedEducations().get(0).getAsJsonObject().get("degree_level").getAsString());
        PanelActivityTest.awaitClosed(editor);
    }

    /** A university level with its start date but no school asks for the school and sends nothing. */
    @Test
    public void aUniversityLevelWithoutASchoolAsksForTheSchool() {
        // With level 3, a field and a start date but no school, the expected dialog text is the
        // nullSchoolException string.
        EditEducationInfoActivity editor = openNewEntryAtLevel("3");
        int before = storedEducations().size();
        ((EditText) editor.findViewById(R.id.et_field)).setText("Mathematics");
        PanelActivityTest.pickDate(editor, R.id.et_startingDate, 1395, 7);

        editor.findViewById(R.id.bottom_nav).findViewById(R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the message view of the most recent dialog and compares it with the string
        // resource.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(editor.getString(R.string.nullSchoolException), message.getText().toString());
        assertEquals(before, storedEducations().size());
    }
}
