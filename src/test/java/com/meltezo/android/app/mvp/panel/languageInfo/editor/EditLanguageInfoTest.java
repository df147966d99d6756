/*
 * Drives the language editor against a fresh backend for each test, checking that a save without a
 * rating shows an error and sends nothing, and that a save with a rating stores the language on
 * the account. Before each test, the api.base system property points the app at the backend, an
 * account is created and its token is stored as the local profile. After each test, the backend
 * stops and the property is cleared, so no test sees another's server.
 */
package com.meltezo.android.app.mvp.panel.languageInfo.editor;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.meltezo.android.app.R;
import com.meltezo.android.app.mvp.ModelLayer.entity.LanguagesInfo;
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

/** Job 29: a language is added through save-language.json; a level outside 1..4 is refused. */
@RunWith(RobolectricTestRunner.class)
public class EditLanguageInfoTest {

    private static final String EMAIL = "sara@mail.example";
    private Backend backend;

    @Before
    public void logIn() {
        backend = Backend.start(0);
        System.setProperty("api.base", backend.baseUrl());
        String token = backend.createAccount(EMAIL, "secret12", "Sara Karimi", 1);
        // Stores the new account's token as the local profile, so the editor opened below acts as
        // this logged-in account.
        RealmRepository.savePersonalInfo(new PersonalInfo().withAuthToken(token));
    }

    @After
    public void stop() {
        backend.stop();
        System.clearProperty("api.base");
    }

    /**
     * Reads the languages array from the backend's copy of the account, so the asserts check what
     * the server stored rather than what the screen shows.
     */
    private JsonArray storedLanguages() {
        return backend.account(EMAIL).getAsJsonArray("languages");
    }

    @Test
    public void refusesLevelZeroThenSavesTheLanguage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditLanguageInfo.class)
                .putExtra("all", Parcels.wrap(new LanguagesInfo()));
        // The "all" extra wraps an empty LanguagesInfo, so the editor starts from no existing
        // languages and adds a new one.
        EditLanguageInfo editor = PanelActivityTest.start(EditLanguageInfo.class, intent);
        Spinner languages = editor.findViewById(R.id.spinner_language);
        // Picks a language, so the rating is the only input still missing.
        languages.setSelection(1);

        // The rating is still zero, outside 1..4, so this click must show ratingError, and a size
        // of 0 shows that nothing reached the server.
        editor.findViewById(R.id.bottom_nav).findViewById(R.id.button1).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ratingError).getVisibility());
        assertEquals(0, storedLanguages().size());

        ((RatingBar) editor.findViewById(R.id.rb_grade)).setProgress(2);
        // With progress 2 the save goes through. The await polls until the backend holds one
        // language, whose value must equal that progress of 2.
        editor.findViewById(R.id.bottom_nav).findViewById(R.id.button1).performClick();
        PanelActivityTest.await(() -> storedLanguages().size() == 1);
        assertEquals(2, storedLanguages().get(0).getAsJsonObject().get("value").getAsInt());
        // The editor must close after the successful save.
        PanelActivityTest.awaitClosed(editor);
    }
}
