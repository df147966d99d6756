/*
 * Tests the skill editor against a fresh backend with a logged-in account. With a rating of 3 but
 * no name, a save shows the error on the skill input and stores nothing. With a name padded by
 * spaces, the save stores the trimmed name and the rating as its value. Results are read from the
 * backend's account through storedSkills.
 */
package com.meltezo.android.app.mvp.panel.skillInfo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.gson.JsonArray;
import com.meltezo.android.app.R;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.SkillsInfo;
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

/** Job 30: a skill is added through save-skill.json; a blank name is refused before sending. */
@RunWith(RobolectricTestRunner.class)
public class EditSkillInfoActivityTest {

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
     * Reads the skills array from the backend's copy of the account.
     */
    private JsonArray storedSkills() {
        return backend.account(EMAIL).getAsJsonArray("skills");
    }

    @Test
    public void refusesABlankNameThenSavesTheSkill() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditSkillInfoActivity.class)
                .putExtra("all", Parcels.wrap(new SkillsInfo()));
        EditSkillInfoActivity editor = PanelActivityTest.start(EditSkillInfoActivity.class, intent);
        ((RatingBar) editor.findViewById(R.id.rb_grade)).setProgress(3);

        // No looper idle comes between this click and the assert, so the error must be set during
        // the click itself.
        editor.findViewById(R.id.bottom_nav).findViewById(R.id.button1).performClick();
        assertNotNull(((MyTextInputLayout) editor.findViewById(R.id.il_skill)).getError());
        assertEquals(0, storedSkills().size());

        ((EditText) editor.findViewById(R.id.et_skill)).setText("  Java ");
        // The name was typed as "  Java " with spaces around it and must be stored as "Java", so
        // the name is trimmed before sending. The value 3 is the progress set on the rating bar
        // before the first click.
        editor.findViewById(R.id.bottom_nav).findViewById(R.id.button1).performClick();
        PanelActivityTest.await(() -> storedSkills().size() == 1);
        assertEquals("Java", storedSkills().get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(3, storedSkills().get(0).getAsJsonObject().get("value").getAsInt());
        // The editor must close after the successful save.
        PanelActivityTest.awaitClosed(editor);
    }
}
