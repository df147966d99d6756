/*
 * Checks the employment editor against a local Backend whose account keeps status, away region and
 * salary in a basics object. The editor opens on an info with status employed and region country
 * in its data extra. A salary of -5000 must show a field error and leave the stored status blank.
 * A salary of 25000000 must then be stored together with both choices, after which the editor
 * closes with RESULT_OK.
 */
package com.meltezo.android.app.mvp.panel.employmentInfo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.meltezo.android.app.R;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.meltezo.android.app.mvp.ModelLayer.entity.EmploymentInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.EmploymentRegion;
import com.meltezo.android.app.mvp.ModelLayer.entity.EmploymentStatus;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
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

/** Job 27: status, away region and salary go to save-employment-info.json; a negative salary is refused. */
@RunWith(RobolectricTestRunner.class)
public class EditEmploymentInfoActivityTest {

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
     * Read fresh on every call, so the poll sees the saved fields.
     */
    private JsonObject basics() {
        return backend.account(EMAIL).getAsJsonObject("basics");
    }

    @Test
    public void refusesANegativeSalaryThenSavesTheEmploymentInfo() {
        EmploymentInfo info = new EmploymentInfo();
        info.setEmploymentStatus(new EmploymentStatus("employed"));
        info.setEmploymentRegion(new EmploymentRegion("country"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditEmploymentInfoActivity.class)
                .putExtra("data", Parcels.wrap(info));
        EditEmploymentInfoActivity editor = PanelActivityTest.start(EditEmploymentInfoActivity.class, intent);
        EditText salary = editor.findViewById(R.id.et_satisfied_salary);

        salary.setText("-5000");
        editor.findViewById(R.id.bottom_nav).findViewById(R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((MyTextInputLayout) editor.findViewById(R.id.input_satisfied_salary)).getError());
        // The fresh account holds an empty employment_status, so an empty string shows that the
        // refused save sent nothing.
        assertEquals("", basics().get("employment_status").getAsString());

        salary.setText("25000000");
        editor.findViewById(R.id.bottom_nav).findViewById(R.id.button1).performClick();
        // Salary stays JSON null until the save is stored, so polling on it tells when the reply
        // has landed.
        PanelActivityTest.await(() -> !basics().get("salary").isJsonNull());
        assertEquals(25000000L, basics().get("salary").getAsLong());
        assertEquals("employed", basics().get("employment_status").getAsString());
        assertEquals("country", basics().get("away").getAsString());
        // the editor closes with its result 0.5 s after the reply
        PanelActivityTest.awaitClosed(editor);
        // Checked only after the editor closes, because the result code is read from the finished
        // activity's shadow.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    }
}
