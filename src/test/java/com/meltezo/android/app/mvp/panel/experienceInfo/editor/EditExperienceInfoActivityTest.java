/*
 * Drives the work-experience editor against a local Backend and reads the account's experiences
 * array. One test fills the position and start date and checks that a blank employer gives a field
 * error with nothing stored. It then stores the entry with an employer and expects company and
 * position to match. The other test seeds one experience on the backend and opens it from the
 * first row of the panel list. It then confirms the delete dialog and waits for the array to empty
 * and the editor to close.
 */
package com.meltezo.android.app.mvp.panel.experienceInfo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;


import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meltezo.android.app.R;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.ExperiencesInfo;
import com.meltezo.android.app.component.MyTextInputLayout;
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

/** Job 31: a work experience is saved through save-experience.json; a missing employer is refused; a stored one is deleted. */
@RunWith(RobolectricTestRunner.class)
public class EditExperienceInfoActivityTest {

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

    private JsonArray storedExperiences() {
        return backend.account(EMAIL).getAsJsonArray("experiences");
    }

    @Test
    public void refusesAMissingEmployerThenSavesTheExperience() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditExperienceInfoActivity.class)
                .putExtra("all", Parcels.wrap(new ExperiencesInfo()));
        EditExperienceInfoActivity editor = PanelActivityTest.start(EditExperienceInfoActivity.class, intent);
        ((EditText) editor.findViewById(R.id.et_jobPosition)).setText("Android developer");
        PanelActivityTest.pickDate(editor, R.id.et_startingDate, 1398, 3);

        editor.findViewById(R.id.bottom_nav).findViewById(R.id.button1).performClick();
        // Unlike the other editors' tests, there is no looper idle before this check, so the
        // employer error must already be set when performClick returns.
        assertNotNull(((MyTextInputLayout) editor.findViewById(R.id.il_employer)).getError());
        assertEquals(0, storedExperiences().size());

        ((EditText) editor.findViewById(R.id.et_employer)).setText("Meltezo");
        editor.findViewById(R.id.bottom_nav).findViewById(R.id.button1).performClick();
        // A fresh backend has no experiences, so a single entry is the new save.
        PanelActivityTest.await(() -> storedExperiences().size() == 1);
        JsonObject experience = storedExperiences().get(0).getAsJsonObject();
        assertEquals("Meltezo", experience.get("company").getAsString());
        assertEquals("Android developer", experience.get("position").getAsString());
        PanelActivityTest.awaitClosed(editor);
    }

    @Test
    public void deletesAnExperienceWithATypedPosition() {
        // Seeds one experience directly on the backend, so the panel has a row to open.
        PanelActivityTest.saveSection(backend, EMAIL, "experience",
                "{\"position\":\"Android developer\",\"company\":\"Meltezo\",\"start_year\":\"1398\",\"start_month\":\"3\",\"present\":\"yes\"}");
        EditExperienceInfoActivity editor = PanelActivityTest.openFirstRow(R.id.experiences_recycler_view, EditExperienceInfoActivity.class);

        editor.findViewById(R.id.btn_delete).performClick();
        // Idles so the confirmation dialog is showing before its positive button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits until the deletion reaches the backend before checking that the editor closes.
        PanelActivityTest.await(() -> storedExperiences().size() == 0);
        PanelActivityTest.awaitClosed(editor);
    }
}
